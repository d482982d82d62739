/*
 * An AspectJ around-closure for the group red-packet send screen. run reads the activity, the
 * clicked View and the JoinPoint from state by position, so the creator must pack them in that
 * order. It returns null.
 */
package p.a.y.e.a.s.e.net;

import android.view.View;

import com.dalrario.lbdspt.redpacket.SendGroupRedPacketActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs SendGroupRedPacketActivity.onClickBody once AspectDoubleClick lets the click through.
 */
public class SendRedPacketClickClosure extends AroundClosure {
    public SendRedPacketClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        SendGroupRedPacketActivity.onClickBody((SendGroupRedPacketActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
