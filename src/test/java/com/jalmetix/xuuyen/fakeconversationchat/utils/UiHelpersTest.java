/*
 * Checks three UI helpers with real bitmaps and drawables. ChatActivity.modifyOrientation turns a
 * photo by its EXIF orientation tag, and EmojiUtil sets a distinct drawable for each pickable
 * emoji. DateTime chooses how a stored chat date is shown by how far it is from now.
 */
package com.jalmetix.xuuyen.fakeconversationchat.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.exifinterface.media.ExifInterface;

import com.jalmetix.xuuyen.fakeconversationchat.R;
import com.jalmetix.xuuyen.fakeconversationchat.ui.Chat.ChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * NATIVE graphics gives real bitmap encoding and sizes, which the JPEG written and the rotated
 * dimensions rely on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UiHelpersTest {

    @Test
    public void pictureTakenSidewaysIsTurnedUprightByItsExifAndAnUprightOneIsKept() throws Exception {
        Bitmap wide = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            wide.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // A JPEG with no orientation tag comes back as the very same Bitmap object, not a copy.
        assertSame(wide, ChatActivity.modifyOrientation(wide, file.getPath()));

        ExifInterface exif = new ExifInterface(file.getPath());
        // Tagging the file ROTATE_90 swaps the sides: the 40 by 20 bitmap comes back 20 wide and
        // 40 high.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        Bitmap turned = ChatActivity.modifyOrientation(wide, file.getPath());
        assertEquals(20, turned.getWidth());
        assertEquals(40, turned.getHeight());
    }

    @Test
    public void everyPickableEmojiShowsItsOwnPicture() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        Set<Integer> seen = new HashSet<>();
        // HashSet.add returns false on a repeat, so two emojis sharing a drawable fail, naming the
        // second id.
        for (int id : Constant.getListEmojiFill()) {
            EmojiUtil.setMessageReact(id, view);
            assertTrue("emoji " + id, seen.add(shadowOf(view.getDrawable()).getCreatedFromResId()));
        }
        // CRY maps to ic_cry.
        EmojiUtil.setMessageReact(Constant.CRY, view);
        assertEquals(R.drawable.ic_cry, shadowOf(view.getDrawable()).getCreatedFromResId());

        // With the sky theme, LIKE shows ic_like2 and a colour filter is set on the view.
        EmojiUtil.setEmojiToImageLike(Constant.LIKE, view, Constant.SKY_THEM);
        assertEquals(R.drawable.ic_like2, shadowOf(view.getDrawable()).getCreatedFromResId());
        assertNotNull(view.getColorFilter());
    }

    @Test
    public void aChatDateShowsTheTimeOnlyTodayAndTheWeekdayOnlyForThePastSixDays() {
        DateTime dateTime = new DateTime(RuntimeEnvironment.getApplication());
        SimpleDateFormat stored = new SimpleDateFormat("EEE, MMM d, yyyy 'at' hh:mm aaa", Locale.ENGLISH);
        SimpleDateFormat date = new SimpleDateFormat("MMM d", Locale.ENGLISH);
        // One year ago shows just month and day.
        Calendar day = Calendar.getInstance(Locale.ENGLISH);
        day.add(Calendar.YEAR, -1);
        assertEquals(date.format(day.getTime()), dateTime.getTimeOrDate(stored.format(day.getTime())));
        // Two days later through getTimeOrDateMessageShow keeps the time too: "MMM d at hh:mm
        // aaa".
        day.add(Calendar.DAY_OF_YEAR, 2);
        assertEquals(new SimpleDateFormat("MMM d 'at' hh:mm aaa", Locale.ENGLISH).format(day.getTime()),
                dateTime.getTimeOrDateMessageShow(stored.format(day.getTime())));
        day = Calendar.getInstance(Locale.ENGLISH);
        // A date three days ahead also shows as month and day, not a weekday.
        day.add(Calendar.DAY_OF_YEAR, 3);
        assertEquals(date.format(day.getTime()), dateTime.getTimeOrDate(stored.format(day.getTime())));
        // Moving back five days lands two days in the past, which shows the short weekday name.
        day.add(Calendar.DAY_OF_YEAR, -5);
        assertEquals(new SimpleDateFormat("EEE", Locale.ENGLISH).format(day.getTime()), dateTime.getTimeOrDate(stored.format(day.getTime())));

        // A time row written in Vietnamese, read in English, opens its picker on today.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR), (int) dateTime.getDateNumber("T2, 4 thg 3, 2024 lúc 21:05").get(2));
    }
}
