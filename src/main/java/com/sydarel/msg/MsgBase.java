package com.sydarel.msg;

import com.alibaba.fastjson.JSON;

public class MsgBase<T> {

    protected T mMsgData = null;


    /**
     * Serialises the payload with fastjson; a null payload gives an empty string.
     */
    @Override
    public String toString() {
        return  mMsgData != null ? JSON.toJSONString(mMsgData):"";
    }

    public T getData(){
        return mMsgData;
    }
}
