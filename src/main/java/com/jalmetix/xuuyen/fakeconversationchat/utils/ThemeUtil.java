/*
 * Maps a theme name string to the look of a chat screen: a background drawable for a layout, a
 * tint for one or many icons and, for a group of capitalized names, card colors, a status bar
 * color and a badge image. Each public method switches on the exact, case-sensitive name, so
 * "ocean" and "Ocean" reach different branches, and names that are not listed fall to a default
 * branch. setThemeAndColorFilter is the full dispatcher. It hands off to two kinds of private
 * helper: gradient-style helpers that touch only the background container and the icon list, and
 * custom-theme helpers that touch the window, the badge and four cards instead. isCustomTheme
 * reports which kind a name belongs to, and getColorTopId and getColorBotId return the color
 * resource ids that the custom helpers give the top and bottom cards. The class holds no state, so
 * its methods can be called in any order and any number of times.
 */
package com.jalmetix.xuuyen.fakeconversationchat.utils;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.jalmetix.xuuyen.fakeconversationchat.R;

import java.util.List;

/**
 * Static-only holder with no fields; the outcome of each call depends only on its arguments and on
 * the resources it looks up through the given Context.
 */
public class ThemeUtil {

    /**
     * Replaces the background of root with a drawable chosen by theme, fetched through
     * ContextCompat.getDrawable. Matching is exact and case-sensitive: "Ocean" picks ocean_them
     * while "ocean" picks gra_ocean, and any name not listed gets gradient1. A null theme throws
     * NullPointerException, as any switch on a null String does.
     */
    public static void setTheme(Context context, String theme, LinearLayout root) {

        // Lowercase names select gradient drawables with gra_ or gradient_ prefixes; the
        // capitalized names further down select the *_them drawables, and they are the same names
        // isCustomTheme accepts.
        switch (theme) {
            case "classical":
                root.setBackground(ContextCompat.getDrawable(context, R.drawable.gra_classical));
                break;
            case "kiwi":
                root.setBackground(ContextCompat.getDrawable(context, R.drawable.gra_kiwi));
                break;
            case "rose":
                root.setBackground(ContextCompat.getDrawable(context, R.drawable.gra_rose));

                break;
            case "lollipop":
                root.setBackground(ContextCompat.getDrawable(context, R.drawable.gradient_lollipop));

                break;
            case "lavender":
                root.setBackground(ContextCompat.getDrawable(context, R.drawable.gra_lavender));

                break;
            case "apple":
                root.setBackground(ContextCompat.getDrawable(context, R.drawable.gra_apple));

                break;
            case "citrus":
                root.setBackground(ContextCompat.getDrawable(context, R.drawable.gradient_citrus));

                break;
            case "honey":
                root.setBackground(ContextCompat.getDrawable(context, R.drawable.gra_honey));

                break;
            case "tulip":
                root.setBackground(ContextCompat.getDrawable(context, R.drawable.gra_tulip));

                break;
            case "peach":
                root.setBackground(ContextCompat.getDrawable(context, R.drawable.gra_peach));

                break;
            // Lowercase "ocean" is a gradient theme and is separate from the capitalized "Ocean"
            // case below; the two keys differ only in case and map to different drawables.
            case "ocean":
                root.setBackground(ContextCompat.getDrawable(context, R.drawable.gra_ocean));

                break;
            case "grape":
                root.setBackground(ContextCompat.getDrawable(context, R.drawable.gra_grape));

                break;
            case "rocket":
                root.setBackground(ContextCompat.getDrawable(context, R.drawable.gradient_rocket));

                break;
            case "tropical":
                root.setBackground(ContextCompat.getDrawable(context, R.drawable.gradient_tropical));

                break;
            case "maple":
                root.setBackground(ContextCompat.getDrawable(context, R.drawable.gradient_maple));

                break;
            case "sushi":
                root.setBackground(ContextCompat.getDrawable(context, R.drawable.gradient_sushi));

                break;
            case "berry":
                root.setBackground(ContextCompat.getDrawable(context, R.drawable.gradient_berry));

                break;
            case "candy":
                root.setBackground(ContextCompat.getDrawable(context, R.drawable.gradient_candy));

                break;
            case "unicorn":
                root.setBackground(ContextCompat.getDrawable(context, R.drawable.gradient_unicorn));

                break;
            // The capitalized names start here. They form the custom-theme group that
            // setThemeAndColorFilter routes to the card-based helpers.
            case "Lofi":
                root.setBackground(ContextCompat.getDrawable(context, R.drawable.lofi_them));

                break;
            case "Chill":
                root.setBackground(ContextCompat.getDrawable(context, R.drawable.chill_them));

                break;
            case "Coachella":
                root.setBackground(ContextCompat.getDrawable(context, R.drawable.coachella_them));

                break;
            case "Ocean":
                root.setBackground(ContextCompat.getDrawable(context, R.drawable.ocean_them));

                break;
            case "Earth":
                root.setBackground(ContextCompat.getDrawable(context, R.drawable.earth_them));

                break;
            case "Doctor":
                root.setBackground(ContextCompat.getDrawable(context, R.drawable.doctor_them));

                break;
            case "Balvin":
                root.setBackground(ContextCompat.getDrawable(context, R.drawable.balvin_them));

                break;
            case "Birthday":
                root.setBackground(ContextCompat.getDrawable(context, R.drawable.birthday_them));

                break;
            case "Astrology":
                root.setBackground(ContextCompat.getDrawable(context, R.drawable.astrology_them));

                break;
            case "Cottagecore":
                root.setBackground(ContextCompat.getDrawable(context, R.drawable.cottagecore_them));

                break;
            case "Sky":
                root.setBackground(ContextCompat.getDrawable(context, R.drawable.sky_them));

                break;
            case "Sand":
                root.setBackground(ContextCompat.getDrawable(context, R.drawable.sand_them));

                break;
            case "Tet":
                root.setBackground(ContextCompat.getDrawable(context, R.drawable.tet_them));

                break;
            case "Congratulations":
                root.setBackground(ContextCompat.getDrawable(context, R.drawable.congra_them));

                break;
            case "Love":
                root.setBackground(ContextCompat.getDrawable(context, R.drawable.love_them));

                break;
            // This is the fallback for any unmatched name. It uses gradient1, the same drawable
            // setDefaultColor puts on bgContainer, so both paths show the same default background.
            default:
                root.setBackground(ContextCompat.getDrawable(context, R.drawable.gradient1));

        }
    }

    /**
     * Returns true only for the fifteen capitalized names that have custom-theme branches in
     * setThemeAndColorFilter and their own cases in getColorTopId and getColorBotId. The
     * comparison uses equals, so it is case-sensitive: "Love" gives true and "love" gives false. A
     * null argument throws NullPointerException because equals is called on it. When a custom
     * theme is added to the switches, its name has to be added to this chain too, or this method
     * keeps reporting false for it.
     */
    public static boolean isCustomTheme(String theme) {
        // The order of the checks does not affect the result: the chain stops at the first match,
        // and a name absent from every check yields false.
        return theme.equals("Love")
                || theme.equals("Chill")
                || theme.equals("Congratulations")
                || theme.equals("Lofi")
                || theme.equals("Earth")
                || theme.equals("Doctor")
                || theme.equals("Coachella")
                || theme.equals("Sky")
                || theme.equals("Tet")
                || theme.equals("Sand")
                || theme.equals("Astrology")
                || theme.equals("Birthday")
                || theme.equals("Cottagecore")
                || theme.equals("Ocean")
                || theme.equals("Balvin");
    }

    /**
     * Tints one ImageView with the theme's color, replacing any color filter it already had.
     * Single-color gradient themes use their one color. Two-tone gradient themes use their _start
     * color, which is the color setThemeAndColorFilter gives list icons from index 4 onward.
     * Custom themes use the color their helper puts on every icon. Unknown names get
     * default_start. The argument order differs from setTheme: the view comes first, then the
     * theme, then the context.
     */
    public static void setColorFilterOneImage(ImageView iv, String theme, Context context) {
        switch (theme) {
            case "classical":
                iv.setColorFilter(ContextCompat.getColor(context, R.color.classical));
                break;
            case "kiwi":
                iv.setColorFilter(ContextCompat.getColor(context, R.color.kiwi));
                break;
            case "rose":
                iv.setColorFilter(ContextCompat.getColor(context, R.color.rose));

                break;
            case "lollipop":
                // lollipop is two-tone, with lollipop_start and lollipop_end, so only its start
                // color is used for a lone icon.
                iv.setColorFilter(ContextCompat.getColor(context, R.color.lollipop_start));

                break;
            case "lavender":
                iv.setColorFilter(ContextCompat.getColor(context, R.color.lavender));

                break;
            case "apple":
                iv.setColorFilter(ContextCompat.getColor(context, R.color.apple));

                break;
            case "citrus":
                iv.setColorFilter(ContextCompat.getColor(context, R.color.citrus_start));

                break;
            case "honey":
                iv.setColorFilter(ContextCompat.getColor(context, R.color.honey));

                break;
            case "tulip":
                iv.setColorFilter(ContextCompat.getColor(context, R.color.tulip));

                break;
            case "peach":
                iv.setColorFilter(ContextCompat.getColor(context, R.color.peach));

                break;
            case "ocean":
                iv.setColorFilter(ContextCompat.getColor(context, R.color.ocean));

                break;
            case "grape":
                iv.setColorFilter(ContextCompat.getColor(context, R.color.grape));

                break;
            case "rocket":
                iv.setColorFilter(ContextCompat.getColor(context, R.color.rocket_start));

                break;
            case "tropical":
                iv.setColorFilter(ContextCompat.getColor(context, R.color.tropical_start));

                break;
            case "maple":
                iv.setColorFilter(ContextCompat.getColor(context, R.color.maple_start));

                break;
            case "sushi":
                iv.setColorFilter(ContextCompat.getColor(context, R.color.sushi_start));

                break;
            case "berry":
                iv.setColorFilter(ContextCompat.getColor(context, R.color.berry_start));

                break;
            case "candy":
                iv.setColorFilter(ContextCompat.getColor(context, R.color.candy_start));

                break;
            case "unicorn":
                iv.setColorFilter(ContextCompat.getColor(context, R.color.unicorn_start));

                break;
            // Each capitalized case below uses the same color resource as the loop in the matching
            // custom helper, so a lone icon matches the icons in the list.
            case "Lofi":
                iv.setColorFilter(ContextCompat.getColor(context, R.color.Lofi));

                break;
            case "Chill":
                iv.setColorFilter(ContextCompat.getColor(context, R.color.Chill));

                break;
            case "Coachella":
                iv.setColorFilter(ContextCompat.getColor(context, R.color.Coachella));

                break;
            case "Ocean":
                iv.setColorFilter(ContextCompat.getColor(context, R.color.Ocean));

                break;
            case "Earth":
                iv.setColorFilter(ContextCompat.getColor(context, R.color.Earth));

                break;
            case "Doctor":
                iv.setColorFilter(ContextCompat.getColor(context, R.color.Doctor));

                break;
            case "Balvin":
                iv.setColorFilter(ContextCompat.getColor(context, R.color.Balvin));

                break;
            case "Birthday":
                // The theme key is "Birthday" but the color resource is BirthDay; setBirthdayColor
                // tints its icons with the same BirthDay resource.
                iv.setColorFilter(ContextCompat.getColor(context, R.color.BirthDay));

                break;
            case "Astrology":
                iv.setColorFilter(ContextCompat.getColor(context, R.color.Astrology));

                break;
            case "Cottagecore":
                iv.setColorFilter(ContextCompat.getColor(context, R.color.Cottagecore));

                break;
            case "Sky":
                iv.setColorFilter(ContextCompat.getColor(context, R.color.Sky));

                break;
            case "Sand":
                iv.setColorFilter(ContextCompat.getColor(context, R.color.Sand));

                break;
            case "Tet":
                iv.setColorFilter(ContextCompat.getColor(context, R.color.Tet));

                break;
            case "Congratulations":
                iv.setColorFilter(ContextCompat.getColor(context, R.color.Congratulations));

                break;
            case "Love":
                iv.setColorFilter(ContextCompat.getColor(context, R.color.Love));

                break;
            // default_start is the tint setDefaultColor gives list icons at index 4 and above.
            default:
                iv.setColorFilter(ContextCompat.getColor(context, R.color.default_start));

        }

    }

    /**
     * Applies a full theme to a chat screen by dispatching on the exact theme name to a single
     * private helper. Gradient themes (the lowercase names) and the default read only
     * imageViewList, bgContainer and context. They leave window, ivBadge and the cards as they
     * were. Custom themes (the names isCustomTheme accepts) read imageViewList, window, context,
     * ivBadge and the four cards, and they leave bgContainer unchanged. A null theme throws
     * NullPointerException from the switch.
     */
    public static void setThemeAndColorFilter(List<ImageView> imageViewList, String theme, RelativeLayout bgContainer, ImageView ivBadge, CardView cardViewMe, CardView cardMess, CardView cardRep, CardView cardBottom, Window window, Context context) {
        switch (theme) {
            // Each lowercase case hands the same three arguments to a gradient helper that sets
            // bgContainer and tints the icon list.
            case "classical":
                setClassicalColor(imageViewList, bgContainer, context);
                break;
            case "kiwi":
                setKiwiColor(imageViewList, bgContainer, context);
                break;
            case "rose":
                setRoseColor(imageViewList, bgContainer, context);
                break;
            case "lollipop":
                setLollipopColor(imageViewList, bgContainer, context);
                break;
            case "lavender":
                setLavenderColor(imageViewList, bgContainer, context);
                break;
            case "apple":
                setAppleColor(imageViewList, bgContainer, context);
                break;
            case "citrus":
                setCitrusColor(imageViewList, bgContainer, context);
                break;
            case "honey":
                setHoneyColor(imageViewList, bgContainer, context);
                break;
            case "tulip":
                setTulipColor(imageViewList, bgContainer, context);
                break;
            case "peach":
                setPeachColor(imageViewList, bgContainer, context);
                break;
            case "ocean":
                setOceanColor(imageViewList, bgContainer, context);
                break;
            case "grape":
                setGrapeColor(imageViewList, bgContainer, context);
                break;
            case "rocket":
                setRocketColor(imageViewList, bgContainer, context);
                break;
            case "tropical":
                setTropicalColor(imageViewList, bgContainer, context);
                break;
            case "maple":
                setMapleColor(imageViewList, bgContainer, context);
                break;
            case "sushi":
                setSushiColor(imageViewList, bgContainer, context);
                break;
            case "berry":
                setBerryColor(imageViewList, bgContainer, context);
                break;
            case "candy":
                setCandyColor(imageViewList, bgContainer, context);
                break;
            case "unicorn":
                setUnicornColor(imageViewList, bgContainer, context);
                break;
            // Custom-theme branches pass the cards in the order me, mess, rep, bottom, which
            // matches the helpers' card_me, card_mess, card_repondent and cardBottomV parameters;
            // a different order would color the wrong cards.
            case "Lofi":
                setLofiColor(imageViewList, window, context, ivBadge, cardViewMe, cardMess, cardRep, cardBottom);
                break;
            case "Chill":
                setChillColor(imageViewList, window, context, ivBadge, cardViewMe, cardMess, cardRep, cardBottom);
                break;
            case "Coachella":
                setCoachellaColor(imageViewList, window, context, ivBadge, cardViewMe, cardMess, cardRep, cardBottom);
                break;
            // Capital "Ocean" goes to setOceanThemColor and lowercase "ocean" above goes to
            // setOceanColor; the two share no drawable or color resource.
            case "Ocean":
                setOceanThemColor(imageViewList, window, context, ivBadge, cardViewMe, cardMess, cardRep, cardBottom);
                break;
            case "Earth":
                setEarthColor(imageViewList, window, context, ivBadge, cardViewMe, cardMess, cardRep, cardBottom);
                break;
            case "Doctor":
                setDoctorColor(imageViewList, window, context, ivBadge, cardViewMe, cardMess, cardRep, cardBottom);
                break;
            case "Balvin":
                setBalvinColor(imageViewList, window, context, ivBadge, cardViewMe, cardMess, cardRep, cardBottom);
                break;
            case "Birthday":
                setBirthdayColor(imageViewList, window, context, ivBadge, cardViewMe, cardMess, cardRep, cardBottom);
                break;
            case "Astrology":
                setAstrologyColor(imageViewList, window, context, ivBadge, cardViewMe, cardMess, cardRep, cardBottom);
                break;
            case "Cottagecore":
                setCottagecoreColor(imageViewList, window, context, ivBadge, cardViewMe, cardMess, cardRep, cardBottom);
                break;
            case "Sky":
                setSkyColor(imageViewList, window, context, ivBadge, cardViewMe, cardMess, cardRep, cardBottom);
                break;
            case "Sand":
                setSandColor(imageViewList, window, context, ivBadge, cardViewMe, cardMess, cardRep, cardBottom);
                break;
            case "Tet":
                setTetColor(imageViewList, window, context, ivBadge, cardViewMe, cardMess, cardRep, cardBottom);
                break;
            case "Congratulations":
                setCongraColor(imageViewList, window, context, ivBadge, cardViewMe, cardMess, cardRep, cardBottom);
                break;
            case "Love":
                setLoveColor(imageViewList, window, context, ivBadge, cardViewMe, cardMess, cardRep, cardBottom);
                break;
            // Unknown names land here and get the two-tone default look on bgContainer and the
            // icons. Window, badge and cards are not touched.
            default:
                setDefaultColor(imageViewList, bgContainer, context);

        }

    }

    /**
     * Returns a color resource id, not a resolved color int, so the caller must turn it into a
     * color with ContextCompat.getColor or similar before use. Each case returns the id that the
     * matching custom helper sets on card_me; for example "Sky" yields R.color.SkyTop, the same id
     * setSkyColor applies. Any other name, including every lowercase gradient theme, gets LoveTop.
     * A null theme throws NullPointerException.
     */
    public static int getColorTopId(String theme) {

        switch (theme) {
            case "Lofi":
                return R.color.LofiTop;
            case "Chill":
                return R.color.ChillTop;
            case "Coachella":
                return R.color.CoachellaTop;
            case "Ocean":
                return R.color.OceanTop;
            case "Earth":
                return R.color.EarthTop;
            case "Doctor":
                return R.color.DoctorTop;
            case "Balvin":
                return R.color.BalvinTop;
            case "Birthday":
                return R.color.BirthDayTop;
            case "Astrology":
                return R.color.AstrologyTop;
            // Cottagecore's top id is named CottagecoreDayTop, unlike its Bot and Edt ids;
            // setCottagecoreColor uses this same id for card_me.
            case "Cottagecore":
                return R.color.CottagecoreDayTop;
            case "Sky":
                return R.color.SkyTop;
            case "Sand":
                return R.color.SandTop;
            case "Tet":
                return R.color.TetTop;
            case "Congratulations":
                return R.color.CongratulationsTop;
            case "Love":
                return R.color.LoveTop;
            // Falls back to Love's id instead of failing, so a gradient name such as "kiwi"
            // returns LoveTop.
            default:
                return R.color.LoveTop;
        }

    }

    /**
     * Counterpart of getColorTopId for the bottom color: each case returns the id that its custom
     * helper sets on both card_mess and cardBottomV. For example "Tet" yields R.color.TetBot.
     * Unmatched names return LoveBot. The result is a resource id and needs resolving before it is
     * used as a color.
     */
    public static int getColorBotId(String theme) {

        switch (theme) {
            case "Lofi":
                return R.color.LofiBot;
            case "Chill":
                return R.color.ChillBot;
            case "Coachella":
                return R.color.CoachellaBot;
            case "Ocean":
                return R.color.OceanBot;
            case "Earth":
                return R.color.EarthBot;
            case "Doctor":
                return R.color.DoctorBot;
            case "Balvin":
                return R.color.BalvinBot;
            case "Birthday":
                return R.color.BirthDayBot;
            case "Astrology":
                return R.color.AstrologyBot;
            case "Cottagecore":
                return R.color.CottagecoreBot;
            case "Sky":
                return R.color.SkyBot;
            case "Sand":
                return R.color.SandBot;
            case "Tet":
                return R.color.TetBot;
            case "Congratulations":
                return R.color.CongratulationsBot;
            case "Love":
                return R.color.LoveBot;
            // As in getColorTopId, gradient and unknown names share Love's bottom id.
            default:
                return R.color.LoveBot;
        }

    }

    /**
     * Default gradient look: puts gradient1 on bgContainer and tints the icons in two tones by
     * their position in the list. With six icons, indices 0 to 3 get default_end and indices 4 and
     * 5 get default_start. With three icons all get default_end. An empty list changes only the
     * background. What each position means depends on how the caller orders imageViewList.
     */
    private static void setDefaultColor(List<ImageView> imageViewList, RelativeLayout bgContainer, Context context) {
        bgContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.gradient1));

        // Loops by index rather than over the elements, because the tint depends on each icon's
        // position.
        for (int i = 0; i < imageViewList.size(); i++) {

            // The split at index 4 is fixed, so the first four entries always form the _end group,
            // whatever the list's length.
            if (i < 4) {
                imageViewList.get(i).setColorFilter(ContextCompat.getColor(context, R.color.default_end));
            } else imageViewList.get(i).setColorFilter(ContextCompat.getColor(context, R.color.default_start));

        }
    }

    /**
     * Same two-tone pattern as setDefaultColor with the berry resources: indices 0 to 3 take
     * berry_end and every later index takes berry_start.
     */
    private static void setBerryColor(List<ImageView> imageViewList, RelativeLayout bgContainer, Context context) {
        bgContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.gradient_berry));

        for (int i = 0; i < imageViewList.size(); i++) {

            if (i < 4) {
                imageViewList.get(i).setColorFilter(ContextCompat.getColor(context, R.color.berry_end));
            } else imageViewList.get(i).setColorFilter(ContextCompat.getColor(context, R.color.berry_start));

        }
    }

    /**
     * Two-tone candy variant: gradient_candy as background, candy_end for the first four icons and
     * candy_start for the rest.
     */
    private static void setCandyColor(List<ImageView> imageViewList, RelativeLayout bgContainer, Context context) {
        bgContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.gradient_candy));

        for (int i = 0; i < imageViewList.size(); i++) {

            if (i < 4) {
                imageViewList.get(i).setColorFilter(ContextCompat.getColor(context, R.color.candy_end));
            } else imageViewList.get(i).setColorFilter(ContextCompat.getColor(context, R.color.candy_start));

        }
    }

    /**
     * Two-tone unicorn variant: gradient_unicorn as background, unicorn_end on indices 0 to 3 and
     * unicorn_start from index 4 on.
     */
    private static void setUnicornColor(List<ImageView> imageViewList, RelativeLayout bgContainer, Context context) {
        bgContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.gradient_unicorn));

        for (int i = 0; i < imageViewList.size(); i++) {

            if (i < 4) {
                imageViewList.get(i).setColorFilter(ContextCompat.getColor(context, R.color.unicorn_end));
            } else imageViewList.get(i).setColorFilter(ContextCompat.getColor(context, R.color.unicorn_start));

        }
    }

    /**
     * Two-tone tropical variant. With five icons, four get tropical_end and the fifth gets
     * tropical_start.
     */
    private static void setTropicalColor(List<ImageView> imageViewList, RelativeLayout bgContainer, Context context) {
        bgContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.gradient_tropical));

        for (int i = 0; i < imageViewList.size(); i++) {

            if (i < 4) {
                imageViewList.get(i).setColorFilter(ContextCompat.getColor(context, R.color.tropical_end));
            } else imageViewList.get(i).setColorFilter(ContextCompat.getColor(context, R.color.tropical_start));

        }
    }

    /**
     * Two-tone maple variant: gradient_maple as background, maple_end on the first four icons and
     * maple_start on the others.
     */
    private static void setMapleColor(List<ImageView> imageViewList, RelativeLayout bgContainer, Context context) {
        bgContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.gradient_maple));

        for (int i = 0; i < imageViewList.size(); i++) {

            if (i < 4) {
                imageViewList.get(i).setColorFilter(ContextCompat.getColor(context, R.color.maple_end));
            } else imageViewList.get(i).setColorFilter(ContextCompat.getColor(context, R.color.maple_start));


        }
    }

    /**
     * Two-tone sushi variant using gradient_sushi, sushi_end and sushi_start, with the split at
     * index 4.
     */
    private static void setSushiColor(List<ImageView> imageViewList, RelativeLayout bgContainer, Context context) {
        bgContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.gradient_sushi));

        for (int i = 0; i < imageViewList.size(); i++) {

            if (i < 4) {
                imageViewList.get(i).setColorFilter(ContextCompat.getColor(context, R.color.sushi_end));
            } else imageViewList.get(i).setColorFilter(ContextCompat.getColor(context, R.color.sushi_start));

        }
    }

    /**
     * Two-tone rocket variant: rocket_end for indices below 4 and rocket_start for the rest;
     * setColorFilterOneImage uses rocket_start for a single icon.
     */
    private static void setRocketColor(List<ImageView> imageViewList, RelativeLayout bgContainer, Context context) {
        bgContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.gradient_rocket));

        for (int i = 0; i < imageViewList.size(); i++) {

            if (i < 4) {
                imageViewList.get(i).setColorFilter(ContextCompat.getColor(context, R.color.rocket_end));
            } else imageViewList.get(i).setColorFilter(ContextCompat.getColor(context, R.color.rocket_start));

        }
    }

    /**
     * Two-tone citrus variant using gradient_citrus as background, with citrus_end before index 4
     * and citrus_start after.
     */
    private static void setCitrusColor(List<ImageView> imageViewList, RelativeLayout bgContainer, Context context) {
        bgContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.gradient_citrus));

        for (int i = 0; i < imageViewList.size(); i++) {
            if (i < 4) {
                imageViewList.get(i).setColorFilter(ContextCompat.getColor(context, R.color.citrus_end));
            } else imageViewList.get(i).setColorFilter(ContextCompat.getColor(context, R.color.citrus_start));

        }
    }


    /**
     * Two-tone lollipop variant; this helper puts gradient_lollipop on bgContainer, the same
     * drawable setTheme puts on a LinearLayout for "lollipop".
     */
    private static void setLollipopColor(List<ImageView> imageViewList, RelativeLayout bgContainer, Context context) {
        bgContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.gradient_lollipop));

        for (int i = 0; i < imageViewList.size(); i++) {
            if (i < 4) {
                imageViewList.get(i).setColorFilter(ContextCompat.getColor(context, R.color.lollipop_end));
            } else imageViewList.get(i).setColorFilter(ContextCompat.getColor(context, R.color.lollipop_start));


        }
    }

    /**
     * Single-color gradient theme: sets gra_rose as the background and gives every icon the same
     * rose tint, whatever its index. Unlike the two-tone helpers there is no split at index 4. An
     * empty list leaves only the background changed.
     */
    private static void setRoseColor(List<ImageView> imageViewList, RelativeLayout bgContainer, Context context) {
        bgContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.gra_rose));
        for (int i = 0; i < imageViewList.size(); i++) {

            imageViewList.get(i).setColorFilter(ContextCompat.getColor(context, R.color.rose));


        }
    }

    /**
     * Single-color lavender variant: gra_lavender background and the lavender tint on every icon.
     */
    private static void setLavenderColor(List<ImageView> imageViewList, RelativeLayout bgContainer, Context context) {
        bgContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.gra_lavender));
        for (int i = 0; i < imageViewList.size(); i++) {

            imageViewList.get(i).setColorFilter(ContextCompat.getColor(context, R.color.lavender));


        }
    }

    /**
     * Single-color tulip variant: gra_tulip background and the tulip tint on all icons.
     */
    private static void setTulipColor(List<ImageView> imageViewList, RelativeLayout bgContainer, Context context) {
        bgContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.gra_tulip));
        for (int i = 0; i < imageViewList.size(); i++) {

            imageViewList.get(i).setColorFilter(ContextCompat.getColor(context, R.color.tulip));


        }
    }

    /**
     * Single-color classical variant; the tint is the same R.color.classical that
     * setColorFilterOneImage uses for a lone icon.
     */
    private static void setClassicalColor(List<ImageView> imageViewList, RelativeLayout bgContainer, Context context) {
        bgContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.gra_classical));
        for (int i = 0; i < imageViewList.size(); i++) {

            imageViewList.get(i).setColorFilter(ContextCompat.getColor(context, R.color.classical));


        }
    }

    /**
     * Single-color apple variant: gra_apple background and the apple tint on every icon.
     */
    private static void setAppleColor(List<ImageView> imageViewList, RelativeLayout bgContainer, Context context) {
        bgContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.gra_apple));
        for (int i = 0; i < imageViewList.size(); i++) {

            imageViewList.get(i).setColorFilter(ContextCompat.getColor(context, R.color.apple));


        }
    }

    /**
     * Single-color peach variant: gra_peach background and the peach tint on all icons.
     */
    private static void setPeachColor(List<ImageView> imageViewList, RelativeLayout bgContainer, Context context) {
        bgContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.gra_peach));
        for (int i = 0; i < imageViewList.size(); i++) {

            imageViewList.get(i).setColorFilter(ContextCompat.getColor(context, R.color.peach));


        }
    }

    /**
     * Single-color honey variant: gra_honey background and the honey tint on every icon.
     */
    private static void setHoneyColor(List<ImageView> imageViewList, RelativeLayout bgContainer, Context context) {
        bgContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.gra_honey));
        for (int i = 0; i < imageViewList.size(); i++) {

            imageViewList.get(i).setColorFilter(ContextCompat.getColor(context, R.color.honey));


        }
    }

    /**
     * Single-color kiwi variant: gra_kiwi background and the kiwi tint on all icons.
     */
    private static void setKiwiColor(List<ImageView> imageViewList, RelativeLayout bgContainer, Context context) {
        bgContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.gra_kiwi));
        for (int i = 0; i < imageViewList.size(); i++) {

            imageViewList.get(i).setColorFilter(ContextCompat.getColor(context, R.color.kiwi));


        }
    }

    /**
     * Single-color lowercase "ocean" variant: gra_ocean and R.color.ocean, unrelated to the
     * capitalized Ocean resources used by setOceanThemColor.
     */
    private static void setOceanColor(List<ImageView> imageViewList, RelativeLayout bgContainer, Context context) {
        bgContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.gra_ocean));
        for (int i = 0; i < imageViewList.size(); i++) {

            imageViewList.get(i).setColorFilter(ContextCompat.getColor(context, R.color.ocean));


        }
    }

    /**
     * Single-color grape variant: gra_grape background and the grape tint on every icon.
     */
    private static void setGrapeColor(List<ImageView> imageViewList, RelativeLayout bgContainer, Context context) {
        bgContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.gra_grape));
        for (int i = 0; i < imageViewList.size(); i++) {
            imageViewList.get(i).setColorFilter(ContextCompat.getColor(context, R.color.grape));

        }
    }

    /**
     * Love custom theme: sets the status bar from a literal hex string rather than a color
     * resource, shows the badge, colors the four cards, loads love_them into the badge and tints
     * every icon with Love. card_me takes LoveTop, card_mess and cardBottomV both take LoveBot,
     * and card_repondent takes LoveEdt; these match what getColorTopId and getColorBotId return
     * for "Love". The helper does not change the chat background; setTheme maps "Love" to the same
     * love_them drawable.
     */
    private static void setLoveColor(List<ImageView> imageViewList, Window window, Context context, ImageView ivBadge, CardView card_me, CardView card_mess, CardView card_repondent, CardView cardBottomV) {
        StatusBarUtil.changeStatusBarColor(window, "#ffebf4");
        // The badge is made visible before its image is requested, so it appears once the
        // asynchronous load finishes. Nothing in this class sets it back to another visibility.
        ivBadge.setVisibility(View.VISIBLE);
        card_me.setCardBackgroundColor(ContextCompat.getColor(context, R.color.LoveTop));
        // card_mess and cardBottomV below both receive the Bot color, so the two cards match.
        card_mess.setCardBackgroundColor(ContextCompat.getColor(context, R.color.LoveBot));
        card_repondent.setCardBackgroundColor(ContextCompat.getColor(context, R.color.LoveEdt));
        cardBottomV.setCardBackgroundColor(ContextCompat.getColor(context, R.color.LoveBot));
        // Loads the image through Glide directly, whereas the other custom helpers call
        // ImageUtil.showImage with the context, drawable id and badge. Glide.with(context) ties
        // the request to that context's lifecycle.
        Glide.with(context)
                .load(R.drawable.love_them)
                .into(ivBadge);
        // Custom themes give every icon one tint; they have no index-4 split like the two-tone
        // gradient helpers.
        for (int i = 0; i < imageViewList.size(); i++) {
            imageViewList.get(i).setColorFilter(ContextCompat.getColor(context, R.color.Love));
        }

    }

    /**
     * Chill custom theme, in the same order as setLoveColor: status bar from a literal hex string,
     * visible badge, ChillTop on card_me, ChillBot on card_mess and cardBottomV, ChillEdt on
     * card_repondent, chill_them in the badge and the Chill tint on every icon.
     */
    private static void setChillColor(List<ImageView> imageViewList, Window window, Context context, ImageView ivBadge, CardView card_me, CardView card_mess, CardView card_repondent, CardView cardBottomV) {
        StatusBarUtil.changeStatusBarColor(window, "#f9fdff");
        ivBadge.setVisibility(View.VISIBLE);
        card_me.setCardBackgroundColor(ContextCompat.getColor(context, R.color.ChillTop));
        card_mess.setCardBackgroundColor(ContextCompat.getColor(context, R.color.ChillBot));
        card_repondent.setCardBackgroundColor(ContextCompat.getColor(context, R.color.ChillEdt));
        cardBottomV.setCardBackgroundColor(ContextCompat.getColor(context, R.color.ChillBot));
        // The badge image is loaded after the cards are colored; the card colors do not depend on
        // the load.
        ImageUtil.showImage(context, R.drawable.chill_them, ivBadge);

        for (int i = 0; i < imageViewList.size(); i++) {
            imageViewList.get(i).setColorFilter(ContextCompat.getColor(context, R.color.Chill));
        }

    }

    /**
     * Congratulations custom theme; the helper name is shortened but the key it serves is
     * "Congratulations". It uses the Congratulations Top, Bot and Edt colors, congra_time's
     * drawable congra_them in the badge and the Congratulations tint.
     */
    private static void setCongraColor(List<ImageView> imageViewList, Window window, Context context, ImageView ivBadge, CardView card_me, CardView card_mess, CardView card_repondent, CardView cardBottomV) {
        StatusBarUtil.changeStatusBarColor(window, "#fa947e");
        ivBadge.setVisibility(View.VISIBLE);
        card_me.setCardBackgroundColor(ContextCompat.getColor(context, R.color.CongratulationsTop));
        card_mess.setCardBackgroundColor(ContextCompat.getColor(context, R.color.CongratulationsBot));
        card_repondent.setCardBackgroundColor(ContextCompat.getColor(context, R.color.CongratulationsEdt));
        cardBottomV.setCardBackgroundColor(ContextCompat.getColor(context, R.color.CongratulationsBot));
        ImageUtil.showImage(context, R.drawable.congra_them, ivBadge);

        for (int i = 0; i < imageViewList.size(); i++) {
            imageViewList.get(i).setColorFilter(ContextCompat.getColor(context, R.color.Congratulations));
        }

    }

    /**
     * Lofi custom theme: LofiTop on card_me, LofiBot on card_mess and cardBottomV, LofiEdt on
     * card_repondent, lofi_them in the badge and the Lofi tint on every icon.
     */
    private static void setLofiColor(List<ImageView> imageViewList, Window window, Context context, ImageView ivBadge, CardView card_me, CardView card_mess, CardView card_repondent, CardView cardBottomV) {
        StatusBarUtil.changeStatusBarColor(window, "#8bbee9");
        ivBadge.setVisibility(View.VISIBLE);
        card_me.setCardBackgroundColor(ContextCompat.getColor(context, R.color.LofiTop));
        card_mess.setCardBackgroundColor(ContextCompat.getColor(context, R.color.LofiBot));
        card_repondent.setCardBackgroundColor(ContextCompat.getColor(context, R.color.LofiEdt));
        cardBottomV.setCardBackgroundColor(ContextCompat.getColor(context, R.color.LofiBot));
        ImageUtil.showImage(context, R.drawable.lofi_them, ivBadge);

        for (int i = 0; i < imageViewList.size(); i++) {
            imageViewList.get(i).setColorFilter(ContextCompat.getColor(context, R.color.Lofi));
        }

    }

    /**
     * Earth custom theme, with the same steps as the other custom helpers using the Earth colors
     * and earth_them.
     */
    private static void setEarthColor(List<ImageView> imageViewList, Window window, Context context, ImageView ivBadge, CardView card_me, CardView card_mess, CardView card_repondent, CardView cardBottomV) {
        StatusBarUtil.changeStatusBarColor(window, "#ccf9c0");
        ivBadge.setVisibility(View.VISIBLE);
        card_me.setCardBackgroundColor(ContextCompat.getColor(context, R.color.EarthTop));
        card_mess.setCardBackgroundColor(ContextCompat.getColor(context, R.color.EarthBot));
        card_repondent.setCardBackgroundColor(ContextCompat.getColor(context, R.color.EarthEdt));
        cardBottomV.setCardBackgroundColor(ContextCompat.getColor(context, R.color.EarthBot));
        ImageUtil.showImage(context, R.drawable.earth_them, ivBadge);

        for (int i = 0; i < imageViewList.size(); i++) {
            imageViewList.get(i).setColorFilter(ContextCompat.getColor(context, R.color.Earth));
        }

    }

    /**
     * Doctor custom theme: DoctorTop, DoctorBot and DoctorEdt on the cards, doctor_them in the
     * badge and the Doctor tint on the icons.
     */
    private static void setDoctorColor(List<ImageView> imageViewList, Window window, Context context, ImageView ivBadge, CardView card_me, CardView card_mess, CardView card_repondent, CardView cardBottomV) {
        StatusBarUtil.changeStatusBarColor(window, "#99a9b8");
        ivBadge.setVisibility(View.VISIBLE);
        card_me.setCardBackgroundColor(ContextCompat.getColor(context, R.color.DoctorTop));
        card_mess.setCardBackgroundColor(ContextCompat.getColor(context, R.color.DoctorBot));
        card_repondent.setCardBackgroundColor(ContextCompat.getColor(context, R.color.DoctorEdt));
        cardBottomV.setCardBackgroundColor(ContextCompat.getColor(context, R.color.DoctorBot));
        ImageUtil.showImage(context, R.drawable.doctor_them, ivBadge);

        for (int i = 0; i < imageViewList.size(); i++) {
            imageViewList.get(i).setColorFilter(ContextCompat.getColor(context, R.color.Doctor));
        }

    }

    /**
     * Coachella custom theme, using the Coachella card colors, coachella_them and the Coachella
     * tint.
     */
    private static void setCoachellaColor(List<ImageView> imageViewList, Window window, Context context, ImageView ivBadge, CardView card_me, CardView card_mess, CardView card_repondent, CardView cardBottomV) {
        StatusBarUtil.changeStatusBarColor(window, "#fdf8f2");
        ivBadge.setVisibility(View.VISIBLE);
        card_me.setCardBackgroundColor(ContextCompat.getColor(context, R.color.CoachellaTop));
        card_mess.setCardBackgroundColor(ContextCompat.getColor(context, R.color.CoachellaBot));
        card_repondent.setCardBackgroundColor(ContextCompat.getColor(context, R.color.CoachellaEdt));
        cardBottomV.setCardBackgroundColor(ContextCompat.getColor(context, R.color.CoachellaBot));
        ImageUtil.showImage(context, R.drawable.coachella_them, ivBadge);

        for (int i = 0; i < imageViewList.size(); i++) {
            imageViewList.get(i).setColorFilter(ContextCompat.getColor(context, R.color.Coachella));
        }

    }

    /**
     * Sky custom theme: SkyTop on card_me, SkyBot on card_mess and cardBottomV, SkyEdt on
     * card_repondent, sky_them in the badge and the Sky tint on every icon.
     */
    private static void setSkyColor(List<ImageView> imageViewList, Window window, Context context, ImageView ivBadge, CardView card_me, CardView card_mess, CardView card_repondent, CardView cardBottomV) {
        StatusBarUtil.changeStatusBarColor(window, "#81d6ff");
        ivBadge.setVisibility(View.VISIBLE);
        card_me.setCardBackgroundColor(ContextCompat.getColor(context, R.color.SkyTop));
        card_mess.setCardBackgroundColor(ContextCompat.getColor(context, R.color.SkyBot));
        card_repondent.setCardBackgroundColor(ContextCompat.getColor(context, R.color.SkyEdt));
        cardBottomV.setCardBackgroundColor(ContextCompat.getColor(context, R.color.SkyBot));
        ImageUtil.showImage(context, R.drawable.sky_them, ivBadge);

        for (int i = 0; i < imageViewList.size(); i++) {
            imageViewList.get(i).setColorFilter(ContextCompat.getColor(context, R.color.Sky));
        }

    }

    /**
     * Tet custom theme, using the Tet card colors, tet_them and the Tet tint; TetBot is also what
     * getColorBotId returns for "Tet".
     */
    private static void setTetColor(List<ImageView> imageViewList, Window window, Context context, ImageView ivBadge, CardView card_me, CardView card_mess, CardView card_repondent, CardView cardBottomV) {
        StatusBarUtil.changeStatusBarColor(window, "#fee9b2");
        ivBadge.setVisibility(View.VISIBLE);
        card_me.setCardBackgroundColor(ContextCompat.getColor(context, R.color.TetTop));
        card_mess.setCardBackgroundColor(ContextCompat.getColor(context, R.color.TetBot));
        card_repondent.setCardBackgroundColor(ContextCompat.getColor(context, R.color.TetEdt));
        cardBottomV.setCardBackgroundColor(ContextCompat.getColor(context, R.color.TetBot));
        ImageUtil.showImage(context, R.drawable.tet_them, ivBadge);

        for (int i = 0; i < imageViewList.size(); i++) {
            imageViewList.get(i).setColorFilter(ContextCompat.getColor(context, R.color.Tet));
        }

    }

    /**
     * Sand custom theme, following the same card, badge and tint sequence with the Sand resources.
     */
    private static void setSandColor(List<ImageView> imageViewList, Window window, Context context, ImageView ivBadge, CardView card_me, CardView card_mess, CardView card_repondent, CardView cardBottomV) {
        StatusBarUtil.changeStatusBarColor(window, "#add5cd");
        ivBadge.setVisibility(View.VISIBLE);
        card_me.setCardBackgroundColor(ContextCompat.getColor(context, R.color.SandTop));
        card_mess.setCardBackgroundColor(ContextCompat.getColor(context, R.color.SandBot));
        card_repondent.setCardBackgroundColor(ContextCompat.getColor(context, R.color.SandEdt));
        cardBottomV.setCardBackgroundColor(ContextCompat.getColor(context, R.color.SandBot));
        ImageUtil.showImage(context, R.drawable.sand_them, ivBadge);

        for (int i = 0; i < imageViewList.size(); i++) {
            imageViewList.get(i).setColorFilter(ContextCompat.getColor(context, R.color.Sand));
        }

    }

    /**
     * Astrology custom theme: AstrologyTop, AstrologyBot and AstrologyEdt on the cards,
     * astrology_them in the badge and the Astrology tint.
     */
    private static void setAstrologyColor(List<ImageView> imageViewList, Window window, Context context, ImageView ivBadge, CardView card_me, CardView card_mess, CardView card_repondent, CardView cardBottomV) {
        StatusBarUtil.changeStatusBarColor(window, "#fdf89c");
        ivBadge.setVisibility(View.VISIBLE);
        card_me.setCardBackgroundColor(ContextCompat.getColor(context, R.color.AstrologyTop));
        card_mess.setCardBackgroundColor(ContextCompat.getColor(context, R.color.AstrologyBot));
        card_repondent.setCardBackgroundColor(ContextCompat.getColor(context, R.color.AstrologyEdt));
        cardBottomV.setCardBackgroundColor(ContextCompat.getColor(context, R.color.AstrologyBot));
        ImageUtil.showImage(context, R.drawable.astrology_them, ivBadge);
        for (int i = 0; i < imageViewList.size(); i++) {
            imageViewList.get(i).setColorFilter(ContextCompat.getColor(context, R.color.Astrology));
        }

    }

    /**
     * Birthday custom theme. Its resources are spelled BirthDay (Top, Bot, Edt and the tint),
     * while the drawable is birthday_them.
     */
    private static void setBirthdayColor(List<ImageView> imageViewList, Window window, Context context, ImageView ivBadge, CardView card_me, CardView card_mess, CardView card_repondent, CardView cardBottomV) {
        StatusBarUtil.changeStatusBarColor(window, "#f4d4eb");
        ivBadge.setVisibility(View.VISIBLE);
        card_me.setCardBackgroundColor(ContextCompat.getColor(context, R.color.BirthDayTop));
        card_mess.setCardBackgroundColor(ContextCompat.getColor(context, R.color.BirthDayBot));
        card_repondent.setCardBackgroundColor(ContextCompat.getColor(context, R.color.BirthDayEdt));
        cardBottomV.setCardBackgroundColor(ContextCompat.getColor(context, R.color.BirthDayBot));
        ImageUtil.showImage(context, R.drawable.birthday_them, ivBadge);

        for (int i = 0; i < imageViewList.size(); i++) {
            imageViewList.get(i).setColorFilter(ContextCompat.getColor(context, R.color.BirthDay));
        }

    }

    /**
     * Cottagecore custom theme: card_me takes CottagecoreDayTop, the id getColorTopId also returns
     * for this theme, while the other cards use CottagecoreBot and CottagecoreEdt.
     */
    private static void setCottagecoreColor(List<ImageView> imageViewList, Window window, Context context, ImageView ivBadge, CardView card_me, CardView card_mess, CardView card_repondent, CardView cardBottomV) {
        StatusBarUtil.changeStatusBarColor(window, "#dcfbfe");
        ivBadge.setVisibility(View.VISIBLE);
        card_me.setCardBackgroundColor(ContextCompat.getColor(context, R.color.CottagecoreDayTop));
        card_mess.setCardBackgroundColor(ContextCompat.getColor(context, R.color.CottagecoreBot));
        card_repondent.setCardBackgroundColor(ContextCompat.getColor(context, R.color.CottagecoreEdt));
        cardBottomV.setCardBackgroundColor(ContextCompat.getColor(context, R.color.CottagecoreBot));
        ImageUtil.showImage(context, R.drawable.cottagecore_them, ivBadge);

        for (int i = 0; i < imageViewList.size(); i++) {
            imageViewList.get(i).setColorFilter(ContextCompat.getColor(context, R.color.Cottagecore));
        }

    }

    /**
     * Capitalized Ocean custom theme, reached only from the "Ocean" case: OceanTop, OceanBot and
     * OceanEdt on the cards, ocean_them in the badge and the Ocean tint on every icon.
     */
    private static void setOceanThemColor(List<ImageView> imageViewList, Window window, Context context, ImageView ivBadge, CardView card_me, CardView card_mess, CardView card_repondent, CardView cardBottomV) {
        StatusBarUtil.changeStatusBarColor(window, "#9ffbf8");
        ivBadge.setVisibility(View.VISIBLE);
        card_me.setCardBackgroundColor(ContextCompat.getColor(context, R.color.OceanTop));
        card_mess.setCardBackgroundColor(ContextCompat.getColor(context, R.color.OceanBot));
        card_repondent.setCardBackgroundColor(ContextCompat.getColor(context, R.color.OceanEdt));
        cardBottomV.setCardBackgroundColor(ContextCompat.getColor(context, R.color.OceanBot));
        ImageUtil.showImage(context, R.drawable.ocean_them, ivBadge);

        for (int i = 0; i < imageViewList.size(); i++) {
            imageViewList.get(i).setColorFilter(ContextCompat.getColor(context, R.color.Ocean));
        }

    }

    /**
     * Balvin custom theme, the last of the custom helpers: Balvin card colors, balvin_them in the
     * badge and the Balvin tint on all icons.
     */
    private static void setBalvinColor(List<ImageView> imageViewList, Window window, Context context, ImageView ivBadge, CardView card_me, CardView card_mess, CardView card_repondent, CardView cardBottomV) {
        StatusBarUtil.changeStatusBarColor(window, "#7ec1ee");
        ivBadge.setVisibility(View.VISIBLE);
        card_me.setCardBackgroundColor(ContextCompat.getColor(context, R.color.BalvinTop));
        card_mess.setCardBackgroundColor(ContextCompat.getColor(context, R.color.BalvinBot));
        card_repondent.setCardBackgroundColor(ContextCompat.getColor(context, R.color.BalvinEdt));
        cardBottomV.setCardBackgroundColor(ContextCompat.getColor(context, R.color.BalvinBot));
        ImageUtil.showImage(context, R.drawable.balvin_them, ivBadge);

        for (int i = 0; i < imageViewList.size(); i++) {
            imageViewList.get(i).setColorFilter(ContextCompat.getColor(context, R.color.Balvin));
        }

    }


}
