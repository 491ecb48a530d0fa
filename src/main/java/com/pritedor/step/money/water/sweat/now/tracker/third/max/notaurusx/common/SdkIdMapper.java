/*
 * Translates internal codes into the codes written to analytics events. toNetworkCode covers ids
 * "1" to "57", and toAdTypeCode covers the format groups that MaxNetworkHelper produces. Both
 * compare exact strings and fall back to a fixed code, "99" or "4", for anything unlisted. Neither
 * accepts null, because a switch on a null String throws NullPointerException.
 */
package com.pritedor.step.money.water.sweat.now.tracker.third.max.notaurusx.common;

public class SdkIdMapper {

    // Maps an internal SDK id to the network code that is reported.
    public static String toNetworkCode(String sdkId) {
        String networkCode;
        // The lookup uses no arithmetic: "1" gives "9", "7" gives "0" and "25" stays "25", so a
        // new id needs its own case. Matching is textual, so "07" or " 7" falls to the default.
        switch (sdkId) {
            case "1":
                networkCode = "9";
                break;
            case "2":
                networkCode = "2";
                break;
            case "3":
                networkCode = "4";
                break;
            case "4":
                networkCode = "10";
                break;
            case "5":
                networkCode = "3";
                break;
            case "6":
                networkCode = "8";
                break;
            case "7":
                networkCode = "0";
                break;
            case "8":
                networkCode = "6";
                break;
            // From here the outputs do not follow the input order; for example, "9" gives "22"
            // while "13" gives "1".
            case "9":
                networkCode = "22";
                break;
            case "10":
                networkCode = "18";
                break;
            case "11":
                networkCode = "17";
                break;
            case "12":
                networkCode = "11";
                break;
            case "13":
                networkCode = "1";
                break;
            case "14":
                networkCode = "31";
                break;
            case "15":
                networkCode = "32";
                break;
            case "16":
                networkCode = "26";
                break;
            case "17":
                networkCode = "12";
                break;
            case "18":
                networkCode = "19";
                break;
            case "19":
                networkCode = "20";
                break;
            case "20":
                networkCode = "33";
                break;
            case "21":
                networkCode = "34";
                break;
            case "22":
                networkCode = "35";
                break;
            case "23":
                networkCode = "24";
                break;
            case "24":
                networkCode = "30";
                break;
            case "25":
                networkCode = "25";
                break;
            case "26":
                networkCode = "28";
                break;
            case "27":
                networkCode = "29";
                break;
            case "28":
                networkCode = "27";
                break;
            case "29":
                networkCode = "36";
                break;
            case "30":
                networkCode = "38";
                break;
            case "31":
                networkCode = "39";
                break;
            case "32":
                networkCode = "40";
                break;
            case "33":
                networkCode = "44";
                break;
            case "34":
                networkCode = "45";
                break;
            case "35":
                networkCode = "46";
                break;
            case "36":
                networkCode = "47";
                break;
            case "37":
                networkCode = "48";
                break;
            case "38":
                networkCode = "51";
                break;
            case "39":
                networkCode = "49";
                break;
            case "40":
                networkCode = "52";
                break;
            case "41":
                networkCode = "53";
                break;
            case "42":
                networkCode = "54";
                break;
            case "43":
                networkCode = "55";
                break;
            case "44":
                networkCode = "56";
                break;
            case "45":
                networkCode = "42";
                break;
            case "46":
                networkCode = "57";
                break;
            // MaxImpressionReporter passes this fixed id for its sdk_name, which becomes "5".
            case "47":
                networkCode = "5";
                break;
            case "48":
                networkCode = "37";
                break;
            case "49":
                networkCode = "58";
                break;
            case "50":
                networkCode = "59";
                break;
            case "51":
                networkCode = "60";
                break;
            case "52":
                networkCode = "61";
                break;
            case "53":
                networkCode = "50";
                break;
            case "54":
                networkCode = "62";
                break;
            case "55":
                networkCode = "64";
                break;
            case "56":
                networkCode = "63";
                break;
            case "57":
                networkCode = "65";
                break;
            // Unlisted ids, including "0", negative numbers and anything above "57", report "99".
            default:
                networkCode = "99";
                break;
        }
        return networkCode;
    }

    // Maps an ad format type to the ad type code that is reported.
    public static String toAdTypeCode(String adType) {
        String adTypeCode;
        // Traced from MaxNetworkHelper.getFormatType: the banner group 1 gives "0", interstitial 2
        // gives "1", native 3 stays "3", rewarded 4 gives "2", and the unmatched -1 lands on the
        // default.
        switch (adType) {
            case "1":
                adTypeCode = "0";
                break;
            case "2":
                adTypeCode = "1";
                break;
            case "3":
                adTypeCode = "3";
                break;
            case "4":
                adTypeCode = "2";
                break;
            case "7":
                adTypeCode = "5";
                break;
            case "8":
                adTypeCode = "6";
                break;
            // Any code outside the listed ones, including "-1", "5" and "6", reports "4".
            default:
                adTypeCode = "4";
                break;
        }
        return adTypeCode;
    }
}
