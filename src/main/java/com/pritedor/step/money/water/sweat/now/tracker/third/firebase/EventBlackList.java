/*
 * Holds event and property name lists that Gson fills from the "event" and "prop" keys, and
 * answers exact-match membership checks against them.
 */
package com.pritedor.step.money.water.sweat.now.tracker.third.firebase;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class EventBlackList {
   @SerializedName("event")
   private ArrayList<String> mEventList;//event名称列表
   @SerializedName("prop")
   private ArrayList<String> mPropList;//prop名称列表

   /**
    * A list missing from the JSON blocks nothing; matching uses contains, so it is exact and
    * case-sensitive.
    */
   public boolean isEventBlocked(String eventName) {
      ArrayList<String> eventList = this.mEventList;
      if (eventList == null) {
         return false;
      } else {
         return eventList.contains(eventName);
      }
   }

   public boolean isPropBlocked(String propName) {
      ArrayList<String> propList = this.mPropList;
      if (propList == null) {
         return false;
      } else {
         return propList.contains(propName);
      }
   }

   @Override
   public String toString() {
      return "EventBlackList{mEventList=" + this.mEventList + ", mPropList=" + this.mPropList + '}';
   }
}
