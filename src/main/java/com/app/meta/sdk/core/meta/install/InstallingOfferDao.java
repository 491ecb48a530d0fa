/*
 * Contract for coroutine-style storage of InstallingOffer rows: batch insert, batch delete, read
 * all and clear everything, each completing through a Kotlin Continuation.
 */
package com.app.meta.sdk.core.meta.install;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface InstallingOfferDao {

    Object insert(InstallingOffer[] offers, Continuation<? super Unit> continuation);

    Object delete(InstallingOffer[] offers, Continuation<? super Unit> continuation);

    Object getAll(Continuation<? super List<InstallingOffer>> continuation);

    Object deleteAll(Continuation<? super Unit> continuation);
}
