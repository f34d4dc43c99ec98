/*
 * Stand-in for the TAF/JCE WUP request-packet codec (UniPacket, not in this tree): keeps request id,
 * servant, function and named byte buffers, and encodes them with DataOutputStream (not the JCE
 * wire format).
 */
package com.dallevex.jce.wup;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class UniPacket {
    private int mRequestId;
    private String mServantName = "";
    private String mFuncName = "";
    private final Map<String, byte[]> mData = new LinkedHashMap<>();

    public void setRequestId(int requestId) {
        mRequestId = requestId;
    }

    public void setServantName(String servantName) {
        mServantName = servantName;
    }

    public void setFuncName(String funcName) {
        mFuncName = funcName;
    }

    public String getFuncName() {
        return mFuncName;
    }

    public void put(String name, byte[] value) {
        mData.put(name, value);
    }

    /** The named buffer, or null. */
    public byte[] get(String name) {
        return mData.get(name);
    }

    public byte[] encode() {
        try {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(buf);
            out.writeInt(mRequestId);
            out.writeUTF(mServantName);
            out.writeUTF(mFuncName);
            out.writeInt(mData.size());
            for (Map.Entry<String, byte[]> e : mData.entrySet()) {
                out.writeUTF(e.getKey());
                out.writeInt(e.getValue().length);
                out.write(e.getValue());
            }
            return buf.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Throws IllegalArgumentException when the bytes are not an encoded packet. */
    public void decode(byte[] data) {
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
            mRequestId = in.readInt();
            mServantName = in.readUTF();
            mFuncName = in.readUTF();
            mData.clear();
            for (int n = in.readInt(); n > 0; n--) {
                String name = in.readUTF();
                byte[] value = new byte[in.readInt()];
                in.readFully(value);
                mData.put(name, value);
            }
        } catch (IOException | RuntimeException e) {
            throw new IllegalArgumentException("not a UniPacket", e);
        }
    }
}
