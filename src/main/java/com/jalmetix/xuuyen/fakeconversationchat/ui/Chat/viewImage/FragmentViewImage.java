/*
 * Shows one image full screen on a background coloured by the saved dark-mode setting, and lets
 * the user drag it with one finger and scale and rotate it with two. onCreateView inflates the
 * layout, maps its views, loads the image through ImageUtil, applies the theme and then installs
 * the listeners; mapping has to come first because each later step uses the mapped views. Every
 * touch on the image goes to viewTransformation, a small state machine whose mode, drag offset,
 * pinch distance and pinch angle persist in fields between the events of one gesture.
 */
package com.jalmetix.xuuyen.fakeconversationchat.ui.Chat.viewImage;

import android.content.Context;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.jalmetix.xuuyen.fakeconversationchat.R;
import com.jalmetix.xuuyen.fakeconversationchat.utils.ImageUtil;
import com.jalmetix.xuuyen.fakeconversationchat.utils.PrefManager;

public class FragmentViewImage extends Fragment {

    /**
     * isOutSide blocks all movement from the moment a finger lifts or leaves until the next
     * ACTION_DOWN.
     */
    private boolean isZoomAndRotate, isOutSide, darkTheme;
    ImageView imgView,imgBack;
    ConstraintLayout conParrent;
    LinearLayout lnBack;
    Context context;
    String path;
    /**
     * Gesture modes for viewTransformation: NONE ignores moves, DRAG follows one finger, and ZOOM
     * scales and rotates with two.
     */
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    /**
     * Offset from the raw screen touch point to the view's position, taken at ACTION_DOWN so the
     * image keeps its place under the finger.
     */
    private float xCoOrdinate, yCoOrdinate;

    public FragmentViewImage(Context context, String path) {
        this.context = context;
        this.path = path;
    }

    /**
     * Fields stay null on this path (also when the system recreates the fragment), so no image is
     * shown and onCreate takes the host's context for the colour lookups.
     */
    public FragmentViewImage() {

    }


    public static FragmentViewImage newInstance() {
        return new FragmentViewImage();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
        if (context == null) context = requireContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_view_image, container, false);
        Mapping(v);
        if (path != null && !path.isEmpty()) ImageUtil.showImage(context, path, imgView);
        darkTheme = PrefManager.getInstance().get("DarkMode", Integer.class) == 1 ? true : false;
        if (darkTheme) {
            setDarkTheme();
        } else seLightTheme();
        setEvent();
        return v;
    }

    private void seLightTheme() {
        conParrent.setBackgroundColor(ContextCompat.getColor(context,R.color.white));
        imgBack.setColorFilter(ContextCompat.getColor(context,R.color.black));
    }

    private void setDarkTheme() {
        conParrent.setBackgroundColor(ContextCompat.getColor(context,R.color.black));
        imgBack.setColorFilter(ContextCompat.getColor(context,R.color.white));
    }

    private void setEvent() {
        lnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // Returning true consumes the touch, so the view keeps receiving its MOVE and UP events;
        // bringToFront draws the image above its siblings while it moves.
        imgView.setOnTouchListener((view, motionEvent) -> {
            view.bringToFront();
            viewTransformation(view, motionEvent);
            return true;
        });
    }

    private void Mapping(View v) {
        lnBack = v.findViewById(R.id.lnBack);
        imgBack = v.findViewById(R.id.ivBack);
        imgView = v.findViewById(R.id.img_preview);
        conParrent = v.findViewById(R.id.consParent);
    }

    /**
     * Both pointers' x then y at pinch start; rotation is applied only while this is set.
     */
    float[] lastEvent = null;
    private int mode = NONE;
    private PointF start = new PointF();
    private PointF mid = new PointF();
    float oldDist = 1f;
    float previousRotation = 0f, newRot = 0f;

    private void viewTransformation(View view, MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Example: view x 50 and raw x 200 give an offset of -150, so a move to raw x 260
                // places the view at x 110.
                xCoOrdinate = view.getX() - event.getRawX();
                yCoOrdinate = view.getY() - event.getRawY();

                start.set(event.getX(), event.getY());
                isOutSide = false;
                mode = DRAG;
                lastEvent = null;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                oldDist = spacing(event);
                // When the fingers are 10 pixels apart or closer, the mode is left unchanged and
                // the first finger keeps dragging.
                if (oldDist > 10f) {
                    midPoint(mid, event);
                    mode = ZOOM;
                }
                lastEvent = new float[4];
                lastEvent[0] = event.getX(0);
                lastEvent[1] = event.getX(1);
                lastEvent[2] = event.getY(0);
                lastEvent[3] = event.getY(1);
                previousRotation = rotation(event);
                break;
            // Lifting either finger stops all movement until another down event sets a mode again.
            case MotionEvent.ACTION_POINTER_UP:
                mode = NONE;
                lastEvent = null;
                break;

            case MotionEvent.ACTION_UP:
                isZoomAndRotate = false;

                isOutSide = true;
                mode = NONE;
                lastEvent = null;
                break;

            case MotionEvent.ACTION_OUTSIDE:
                isOutSide = true;
                mode = NONE;
                lastEvent = null;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isOutSide) {
                    if (mode == DRAG) {
                        isZoomAndRotate = false;
                        // A zero-duration animation places the view at once at the finger position
                        // plus the stored offset.
                        view.animate().x(event.getRawX() + xCoOrdinate).y(event.getRawY() + yCoOrdinate).setDuration(0)
                                .start();
                    }
                    if (mode == ZOOM && event.getPointerCount() == 2) {
                        float newDist = spacing(event);
                        if (newDist > 10f) {
                            // Multiplies the ratio of the current distance to the pinch-start
                            // distance by the current scale, and applies it to both axes to keep
                            // proportions: start 100, now 120 and scale 1 give 1.2.
                            float scale = (newDist / oldDist) * view.getScaleX();
                            view.setScaleX(scale);
                            view.setScaleY(scale);
                        }
                        if (lastEvent != null) {
                            newRot = rotation(event);
                            // Adds the angle turned since pinch start to the current rotation: 30
                            // degrees at the start and 45 now adds 15.
                            view.setRotation(view.getRotation() + (newRot - previousRotation));
                        }
                    }
                }
                break;
        }
    }

    /**
     * Angle in degrees, from -180 to 180, of the line from pointer 1 to pointer 0, computed with
     * atan2.
     */
    private float rotation(MotionEvent event) {
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        // Euclidean distance between the first two pointers, cut to whole pixels by the int cast:
        // pointers 3 and 4 apart give 5.
        return (int) Math.sqrt(x * x + y * y);
    }

    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }
}
