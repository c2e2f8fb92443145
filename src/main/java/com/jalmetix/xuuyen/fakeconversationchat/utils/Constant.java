/*
 * Holds the app-wide int and String constants, plus two builders that return lists of int codes.
 * Many int values are shared across the naming groups: for instance, 0 is SEND_SINGLE, SEEN and
 * LIKE, and 9 is OK and SEND_UNSENT. A stored number therefore only has meaning together with the
 * field it was read from. getListReact and getListEmojiFill build a new ArrayList on every call,
 * so a caller may change its list without affecting other callers.
 */
package com.jalmetix.xuuyen.fakeconversationchat.utils;

import java.util.ArrayList;
import java.util.List;

public class Constant {
    /**
     * SEND_SINGLE, SEND_TOP, SEND_CENTER and SEND_BOTTOM form the run 0 to 3. RECEIVE_SINGLE,
     * RECEIVE_TOP, RECEIVE_CENTER and RECEIVE_BOTTOM form 4 to 7, so each receive code is its send
     * counterpart plus 4 (SEND_TOP 1 matches RECEIVE_TOP 5).
     */
    public static final int SEND_SINGLE = 0;
    /**
     * SEEN 0, SENT 1, DELIVERED 2 and NOT_SEEN 3 make one run of status values. LIKE 0 starts a
     * separate run of reaction values that getListReact lists.
     */
    public static final int SEEN = 0, LIKE = 0, EMOJI = 31;
    public static final int LOVE = 1;
    public static final int DEFAULT_ID = 1;
    public static final int SENT = 1, HAHA = 2;
    public static final int SEND_CENTER = 2, HAHA2 = 3;
    public static final String DEFAULT = "default";
    /**
     * String values differ in case between groups: OCEAN_THEM is "Ocean" while OCEAN is "ocean",
     * so they only match under an exact, case-sensitive comparison.
     */
    public static final String APPLE = "apple", BERRY = "berry", CANDY = "candy", CHILL_THEM = "Chill";
    public static final String COACHELLA_THEM = "Coachella";
    public static final String COTTAGECORE_THEM = "Cottagecore", SKY_THEM = "Sky", OCEAN_THEM = "Ocean";
    public static final String EARTH_THEM = "Earth";
    public static final String LOFI_THEM = "Lofi", LAVENDER = "lavender", MAPLE = "maple", OCEAN = "ocean";
    public static final String CLASSICAL = "classical", TROPICAL = "tropical", CONGRA_THEM = "Congratulations";
    public static final String SAND_THEM = "Sand", BALVIN_THEM = "Balvin";
    public static final int NOT_SEEN = 3, SEND_BOTTOM = 3;
    public static final String ROSE = "rose", TULIP = "tulip", LOLLIPOP = "lollipop";
    public static final String ROCKET = "rocket", GRAPE = "grape", SUSHI = "sushi", ME = "me";
    public static final int CLAP = 8, CRY = 4, KISS = 5, LOVE_EYE = 6, LOVE_FACE = 7;
    public static final String HONEY = "honey", CITRUS = "citrus", FRIEND = "friend";
    public static final String BIRTHDAY_THEM = "Birthday", ASTROLOGY_THEM = "Astrology", TET_THEM = "Tet";
    public static final String LOVE_THEM = "Love", DOCTOR_THEM = "Doctor";
    public static final String PEACH = "peach", KIWI = "kiwi", UNICORN = "unicorn";
    /**
     * The request codes REQUEST_PERMISSION 517, CAMERA_REQUEST 563, LOAD_IMAGE 893,
     * CAMERA_PERMISSION_CODE 896 and REQUEST_CROP 6709 are all distinct from one another.
     */
    public static final int REQUEST_PERMISSION = 517;
    public static final int EMOJI_FRIEND = 32, OK = 9;
    public static final int SEND_IMG_SINGLE = 33;
    public static final int RECEIVE_IMG_SINGLE = 34;
    public static final int RECEIVE_VOICE = 61, SEND_VOICE = 60;
    /**
     * Group codes add 40 to the non-group code for text and unsent rows (SEND_SINGLE 0 becomes 40,
     * RECEIVE_BOTTOM 7 becomes 47, RECEIVE_UNSENT 10 becomes 50). Image rows add only 20
     * (SEND_IMG_SINGLE 33 becomes 53).
     */
    public static final int SEND_SINGLE_GROUP = 40;
    public static final int SEND_BOTTOM_GROUP = 43, TIME = 30;
    public static final int RECEIVE_SINGLE_GROUP = 44;
    public static final int SEND_IMG_SINGLE_GROUP = 53;
    public static final int RECEIVE_IMG_SINGLE_GROUP = 54;
    public static final int RECEIVE_SINGLE = 4;
    public static final int RECEIVE_CENTER = 6;
    public static final int RECEIVE_TOP = 5;
    public static final int RECEIVE_BOTTOM = 7;
    public static final int SEND_TOP = 1;
    public static final int CAMERA_REQUEST = 563;
    public static final int LOAD_IMAGE = 893;
    public static final int CAMERA_PERMISSION_CODE = 896;
    public static final int RECEIVE_BOTTOM_GROUP = 47;
    public static final int SEND_UNSENT = 9;
    public static final int RECEIVE_UNSENT = 10;
    public static final int SEND_UNSENT_GROUP = 49;
    public static final int RECEIVE_UNSENT_GROUP = 50;
    /**
     * TEXTCODE, IMAGECODE, EMOJICODE and VOICE_CODE run from 121 to 124 in that order, apart from
     * AUTO_REP at 65.
     */
    public static final int AUTO_REP = 65, IMAGECODE = 122, TEXTCODE = 121, EMOJICODE = 123, VOICE_CODE = 124;
    /**
     * Call codes run from 11 to 18 in pairs, where each _MISS code is the plain code plus 1:
     * incoming call 11/12, incoming video call 13/14, outgoing call 15/16 and outgoing video call
     * 17/18. They equal M11 to M18.
     */
    public static final int INCOMING_CALL = 11;
    public static final int INCOMING_CALL_MISS = 12;
    public static final int INCOMING_VIDEO_CALL = 13;
    public static final int INCOMING_VIDEO_CALL_MISS = 14;
    public static final int OUTGOING_CALL = 15;
    public static final int OUTGOING_CALL_MISS = 16;
    public static final int OUTGOING_VIDEO_CALL = 17;
    public static final int OUTGOING_VIDEO_CALL_MISS = 18;
    public static final int REQUEST_CROP = 6709, DELIVERED = 2;
    public static final String OLD_BITMAP_URI = "OLD_BITMAP_URI";
    /**
     * Each Mnn constant equals its own number, so M30 to M34 share their values with TIME, EMOJI,
     * EMOJI_FRIEND, SEND_IMG_SINGLE and RECEIVE_IMG_SINGLE.
     */
    public static final int M11 = 11;
    public static final int M12 = 12;
    public static final int M13 = 13;
    public static final int M14 = 14;
    public static final int M15 = 15;
    public static final int M16 = 16;
    public static final int M17 = 17;
    public static final int M18 = 18;
    public static final int M19 = 19;
    public static final int M20 = 20;
    public static final int M21 = 21;
    public static final int M22 = 22;
    public static final int M23 = 23;
    public static final int M24 = 24;
    public static final int M25 = 25;
    public static final int M26 = 26;
    public static final int M27 = 27;
    public static final int M28 = 28;
    public static final int M29 = 29;
    public static final int M30 = 30;
    public static final int M31 = 31;
    public static final int M32 = 32;
    public static final int M33 = 33;
    public static final int M34 = 34;
    public static final int M35 = 35;
    public static final int M36 = 36;
    public static final int M37 = 37;
    public static final int M38 = 38;
    public static final int M39 = 39;
    public static final int M40 = 40;
    public static final int M41 = 41;
    public static final int M42 = 42;
    public static final int M43 = 43;
    public static final int M44 = 44;
    public static final int M45 = 45;
    public static final int M46 = 46;
    public static final int M47 = 47;
    public static final int M48 = 48;
    public static final int M49 = 49;
    public static final int M50 = 50;

    /**
     * Builds 19 codes in order: 0 to 9, then 11 to 19. The value 10 is never added.
     */
    public static List<Integer> getListReact() {
        List<Integer> data = new ArrayList<>();
        // The literals 0 to 9 equal LIKE, LOVE, HAHA, HAHA2, CRY, KISS, LOVE_EYE, LOVE_FACE, CLAP
        // and OK in that order, so for these ten the list index equals the code. From M11 on, the
        // index is the code minus 1 (M11 sits at index 10).
        data.add(0);
        data.add(1);
        data.add(2);
        data.add(3);
        data.add(4);
        data.add(5);
        data.add(6);
        data.add(7);
        data.add(8);
        data.add(9);

        data.add(M11);
        data.add(M12);
        data.add(M13);
        data.add(M14);
        data.add(M15);
        data.add(M16);
        data.add(M17);
        data.add(M18);
        data.add(M19);
        return data;
    }

    /**
     * Builds 50 codes: the same 19 that getListReact returns, as a prefix, followed by M20 to M50,
     * again without 10. Index 29 holds M30, and the last entry, M50, sits at index 49.
     */
    public static List<Integer> getListEmojiFill() {
        List<Integer> data = new ArrayList<>();
        data.add(0);
        data.add(1);
        data.add(2);
        data.add(3);
        data.add(4);
        data.add(5);
        data.add(6);
        data.add(7);
        data.add(8);
        data.add(9);

        data.add(M11);
        data.add(M12);
        data.add(M13);
        data.add(M14);
        data.add(M15);
        data.add(M16);
        data.add(M17);
        data.add(M18);
        data.add(M19);

        data.add(M20);
        data.add(M21);
        data.add(M22);
        data.add(M23);
        data.add(M24);
        data.add(M25);
        data.add(M26);
        data.add(M27);
        data.add(M28);

        data.add(M29);
        data.add(M30);
        data.add(M31);
        data.add(M32);
        data.add(M33);
        data.add(M34);
        data.add(M35);
        data.add(M36);
        data.add(M37);

        data.add(M38);
        data.add(M39);
        data.add(M40);
        data.add(M41);
        data.add(M42);
        data.add(M43);
        data.add(M44);
        data.add(M45);
        data.add(M46);

        data.add(M47);
        data.add(M48);
        data.add(M49);
        data.add(M50);
        return data;
    }
}
