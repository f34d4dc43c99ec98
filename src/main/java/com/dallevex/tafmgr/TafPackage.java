package com.dallevex.tafmgr;

import com.dallevex.jce.wup.UniPacket;

import java.util.HashMap;
import java.util.Map;

/**
 * One request to a servant function, with a request id of its own from TafInvoke.getSeqNum().
 * Buffers pushed one by one are named by their position ("0", "1", ...).
 */
public class TafPackage {
    private final UniPacket mPacket = new UniPacket();
    private final int mRequestId;
    private int mPushed = 0;

    public TafPackage(String servantName, String funcName) {
        mRequestId = TafInvoke.getSeqNum();
        mPacket.setRequestId(mRequestId);
        mPacket.setServantName(servantName);
        mPacket.setFuncName(funcName);
    }

    public int getRequestId() {
        return mRequestId;
    }

    public void pushData(byte[] data) {
        mPacket.put(String.valueOf(mPushed++), data != null ? data : new byte[0]);
    }

    public void setDataMap(HashMap<String, byte[]> dataMap) {
        if (dataMap != null) {
            for (Map.Entry<String, byte[]> e : dataMap.entrySet()) {
                mPacket.put(e.getKey(), e.getValue() != null ? e.getValue() : new byte[0]);
            }
        }
    }

    /**
     * The encoded request packet.
     */
    public byte[] getData() {
        return mPacket.encode();
    }
}
