package com.pritedor.step.money.water.sweat.now.tracker.offerwall.adapter;

/**
 * Footer item of the offer wall's list: the user's tickets and diamonds.
 */
public class TicketItem {
}
