/*
 * Frame animation driven by a main-looper Handler. The nextFrame Runnable shows frames[index],
 * advances index and reposts itself after duration ms. stop removes the pending post and clears
 * running. index and running are shared between nextFrame and stop, and both touch them on the
 * main thread.
 */
package p.a.y.e.a.s.e.net;

import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

/**
 * Plays frames (drawable ids) as the background of an ImageView, one every duration ms, from the
 * moment it is created; with loop it starts over after the last frame until stop().
 */
public class FrameAnimator {
    public final ImageView imageView;
    public final int[] frames;
    public final int duration;
    public final boolean loop;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public FrameAnimatorListener listener;
    /**
     * index is the next frame to show, and 0 marks the start of a cycle. With loop and 3 frames,
     * the calls go start, f0, f1, f2, repeat, start, f0, and so on.
     */
    public int index;
    public boolean running = true;

    public final Runnable nextFrame = new Runnable() {
        @Override
        public void run() {
            // running is checked again here, so a post already taken by the looper still does
            // nothing after stop.
            if (!running) {
                return;
            }
            if (index == 0 && listener != null) {
                listener.onAnimationStart();
            }
            imageView.setBackgroundResource(frames[index]);
            index++;
            if (index < frames.length) {
                handler.postDelayed(this, duration);
            } else if (loop) {
                index = 0;
                if (listener != null) {
                    listener.onAnimationRepeat();
                }
                handler.postDelayed(this, duration);
            } else {
                // Without loop, onAnimationEnd fires right when the last frame is set, with no
                // wait after it. With 3 frames and 100 ms, frames show at 0, 100 and 200 ms, and
                // the end also comes at 200 ms.
                running = false;
                if (listener != null) {
                    listener.onAnimationEnd();
                }
            }
        }
    };

    public FrameAnimator(ImageView imageView, int[] frames, int duration, boolean loop) {
        this.imageView = imageView;
        this.frames = frames;
        this.duration = duration;
        this.loop = loop;
        // The first frame is posted, so a listener set right after the constructor hears the start.
        handler.post(nextFrame);
    }

    public void setListener(FrameAnimatorListener listener) {
        this.listener = listener;
    }

    /**
     * Pause is reported only when the animation was still running, so stopping after a natural
     * end, or a second stop, is silent. Nothing sets running back to true, so a stopped animator
     * stays stopped.
     */
    public void stop() {
        handler.removeCallbacks(nextFrame);
        if (running) {
            running = false;
            if (listener != null) {
                listener.onAnimationPause();
            }
        }
    }

    public interface FrameAnimatorListener {
        void onAnimationStart();

        void onAnimationEnd();

        void onAnimationRepeat();

        void onAnimationPause();
    }
}
