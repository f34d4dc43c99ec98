/*
 * Defines two event payloads and the fromType codes used by AudioLoss: CollectSound reports a
 * collect change for one sound id, and AudioLoss carries only its source type.
 */
package com.dallevex.soundzone.bean.event;

public class SoundEvent {

    /**
     * Values for AudioLoss's fromType. CollectSound's fromType is the detail tab type (0 all, 1
     * collected).
     */
    public static final int FROM_SOUND = 0;
    public static final int FROM_COLLECT = 1;
    public static final int FROM_SEARCH = 2;

    public static class CollectSound{
        public boolean isCollect;
        public long soundId;
        /**
         * Takes the detail tab type (0 all, 1 collected), not the FROM_ constants, even though
         * both sets use the values 0 and 1.
         */
        public int fromType;
        public CollectSound(boolean isCollect,long soundId,int fromType) {
            this.isCollect = isCollect;
            this.soundId = soundId;
            this.fromType = fromType;
        }
    }

    public static class AudioLoss{
        public int fromType;

        public AudioLoss(int fromType) {
            this.fromType = fromType;
        }
    }

}
