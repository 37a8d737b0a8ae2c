/*
 * Defines callbacks for ad lifecycle events, each keyed by an integer network code and an integer
 * ad type, plus an AdNetwork enum that pairs each network with a fixed integer code.
 */
package com.prinera.yovoplugin;

@SuppressWarnings("unused") public interface IAdNotifier {
    public static enum AdNetwork {
        ADMOB(0),
        PRINERA(1),
        MOBVISTA(2),
        UNITY(3),
        FACEBOOK(4),
        CHARTBOOST(5),
        VUNGLE(6);

        /**
         * Fixed code of each constant, 0 to 6 in declaration order, returned by Value.
         */
        private final int value;

        private AdNetwork(int val){
            value = val;
        }
        public int Value() {return  value;}
        /**
         * Maps the code back to a text label; for every constant the label equals its name().
         */
        @Override public String toString(){
            String res = "DEFAULT";
            switch (Value()){
                case 0:
                    res = "ADMOB";
                    break;
                case 1:
                    res = "PRINERA";
                    break;
                case 2:
                    res = "MOBVISTA";
                    break;
                case 3:
                    res = "UNITY";
                    break;
                case 4:
                    res = "FACEBOOK";
                    break;
                case 5:
                    res = "CHARTBOOST";
                    break;
                case 6:
                    res = "VUNGLE";
                    break;
            }
            return  res;
        }

        /**
         * Inverse of Value: returns the constant for codes 0 to 6 and null for anything else, e.g.
         * 7 or -1, so callers must check for null.
         */
        public static AdNetwork fromInteger(int x){
            AdNetwork res = null;
            switch (x){
                case 0:
                    res = ADMOB;
                    break;
                case 1:
                    res = PRINERA;
                    break;
                case 2:
                    res = MOBVISTA;
                    break;
                case 3:
                    res = UNITY;
                    break;
                case 4:
                    res = FACEBOOK;
                    break;
                case 5:
                    res = CHARTBOOST;
                    break;
                case 6:
                    res = VUNGLE;
                    break;
            }
            return  res;
        }
    }

    void OnAdLoaded(int network, int type);
    void OnAdShowing(int network, int type);
    void OnAdStarted(int network, int type);
    void OnAdClosed(int network, int type);
    void OnAdFailedToLoad(int network, int type);
    void OnAdLeavingApp(int network, int type);
    /**
     * Reward details arrive as two strings, name and amount, alongside the network and type codes.
     */
    void OnAdRewarded(int network, int type, String name, String amount);
    /**
     * Carries only a height, with no network or type code.
     */
    void OnBannerHeight(int height);
    void OnAdShowError(int network, int type);
}
