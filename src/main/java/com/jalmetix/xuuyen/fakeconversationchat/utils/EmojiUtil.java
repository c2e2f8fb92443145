package com.jalmetix.xuuyen.fakeconversationchat.utils;

import android.widget.ImageView;

import com.jalmetix.xuuyen.fakeconversationchat.R;

/**
 * Emoji and reaction ids (Constant.getListEmojiFill: 0 to 9 and 11 to 50) to their drawables.
 * Ids 0 to 9 are the named ones of Constant (LIKE to OK); 10 is never used.
 */
public class EmojiUtil {
    /**
     * Position is the id, so the 0 at index 10 keeps ids 11 to 50 on their drawables. Adding or
     * removing an entry shifts every later id.
     */
    private static final int[] EMOJI = {
            R.drawable.ic_like, R.drawable.ic_love, R.drawable.ic_haha, R.drawable.ic_haha2,
            R.drawable.ic_cry, R.drawable.ic_kiss, R.drawable.ic_love_eye, R.drawable.ic_love_face,
            R.drawable.ic_clap, R.drawable.ic_ok, 0,
            R.drawable.ic_beaming_face, R.drawable.ic_beating_heart, R.drawable.ic_black_heart,
            R.drawable.ic_blue_heart, R.drawable.ic_bomb, R.drawable.ic_broken_heart,
            R.drawable.ic_collision, R.drawable.ic_expressionless_face, R.drawable.ic_eyes,
            R.drawable.ic_face_savoring_food, R.drawable.ic_face_with_rolling_eyes,
            R.drawable.ic_face_with_tongue, R.drawable.ic_fire, R.drawable.ic_flexed_biceps,
            R.drawable.ic_ghost, R.drawable.ic_green_heart, R.drawable.ic_grinning_face,
            R.drawable.ic_heart_exclamation, R.drawable.ic_heart_with_arrow, R.drawable.ic_kiss_mark,
            R.drawable.ic_no_hear_monkey, R.drawable.ic_no_see_monkey, R.drawable.ic_no_speak_monkey,
            R.drawable.ic_party_popper, R.drawable.ic_partying, R.drawable.ic_pile_of_poo,
            R.drawable.ic_pouting, R.drawable.ic_purple_heart, R.drawable.ic_skull,
            R.drawable.ic_slightly_smiling, R.drawable.ic_smiling_face_with_sunglasses,
            R.drawable.ic_squinting_tongue, R.drawable.ic_star_struck, R.drawable.ic_symbols_on_mouth,
            R.drawable.ic_two_hearts, R.drawable.ic_upside_down, R.drawable.ic_weary,
            R.drawable.ic_winking_face, R.drawable.ic_winking_face_no, R.drawable.ic_yellow_heart
    };

    public static void setMessageReact(int id, ImageView imageView) {
        // An id below 0 or above 50 throws ArrayIndexOutOfBoundsException.
        imageView.setImageResource(EMOJI[id]);
    }

    /**
     * An emoji sent as a message: the like (id 0) is the plain thumb in the theme's colour, any
     * other id is the emoji itself. Callers clear the colour filter first.
     */
    public static void setEmojiToImageLike(int id, ImageView imageView, String theme) {
        if (id == Constant.LIKE) {
            imageView.setImageResource(R.drawable.ic_like2);
            // The tint comes after the icon change so it colours ic_like2. The other branch sets
            // no filter, which is why callers clear any earlier one first.
            ThemeUtil.setColorFilterOneImage(imageView, theme, imageView.getContext());
        } else {
            setMessageReact(id, imageView);
        }
    }
}
