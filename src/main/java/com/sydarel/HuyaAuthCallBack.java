/*
 * Parses a JSON string into the class given to the constructor and passes the result to the
 * subclass's typed hyCallBack. Any parse failure yields null instead of an exception.
 */
package com.sydarel;

import com.alibaba.fastjson.JSON;

public abstract class HuyaAuthCallBack<T> {

    private Class modelClass;

    public HuyaAuthCallBack(Class modelClass){
        this.modelClass = modelClass;
    }

    public void hyCallBackData( String data){
        // The cast is unchecked, so modelClass must match T or the subclass will fail when it uses
        // the value.
        hyCallBack((T) parseJson(data, modelClass));
    }

    public static Object  parseJson( String text, Class clazz){
        Object obj = null;
        try{
            obj = JSON.parseObject(text, clazz);
        }catch (Exception e){

        }catch (Error e){

        }
        return obj;
    }
  abstract public  void hyCallBack(T data);
}
