/*
 * Part of the backend stand-in (see BackendServer): the one place where the backend hands to the IM server
 * (stub.im.ImServer, the IM SDK stand-in's server side) what the real backend pushes through the IM service.
 */
package stub.backend;

import com.alibaba.fastjson.JSONObject;

final class ImBridge {

    private ImBridge() {
    }

    /**
     * A red packet was paid: the real backend sends its message (custom attachment) from packet.sendAccid to
     * packet.targetAccid (ONE_TO_ONE) or to the team packet.groupTid. Fields: packetOrderNo, packetType,
     * packetAmount, packetCount, msg, sendAccid, sendUserName, targetAccid, targetAccids, groupTid.
     */
    static void packetSent(JSONObject packet) {
    }

    /** A team was dissolved by its owner (group: id, tid, tname, owner). */
    static void groupDismissed(JSONObject group) {
    }

    /** accid left the team, or joined it (joined = true). */
    static void memberChanged(JSONObject group, String accid, boolean joined) {
    }
}
