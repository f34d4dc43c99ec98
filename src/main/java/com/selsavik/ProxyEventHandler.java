package com.selsavik;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.yy.udbauth.AuthEvent;
import com.yy.udbauth.log.ALog;
import com.yy.udbloginsdk.EventWatcher;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Updates LoginProxy's static login state, then sends each auth event to every registered watcher
 * as its own main-thread message.
 */
public class ProxyEventHandler {
    CopyOnWriteArrayList<EventWatcher> mWatchList;
    InnerHandler mInnerHandler;
    static ProxyEventHandler sAuthEventHandler;
    public interface kickOffWatcher{
        void onKickOff(int kickReason,String kickMsg);
    }
    public void setKickOffWatcher(kickOffWatcher kickOffWatcher) {
        mKickOffWatcher = kickOffWatcher;
    }

    /**
     * This field is static but is set through an instance method, so the last setter wins across
     * all instances.
     */
    public static kickOffWatcher mKickOffWatcher = null;

    public ProxyEventHandler() {
        mWatchList = new CopyOnWriteArrayList<>();
        // Using the main looper means onEvent runs on the UI thread whichever thread called
        // dispatchAuthEvent.
        mInnerHandler = new InnerHandler(Looper.getMainLooper());
    }
    public static ProxyEventHandler getInstance()
    {
        if (sAuthEventHandler == null) {
            synchronized (ProxyEventHandler.class) {
                sAuthEventHandler = new ProxyEventHandler();
            }
        }

        return sAuthEventHandler;
    }
    public void addEventWatcher(EventWatcher watcher)
    {
        synchronized (mWatchList) {
            mWatchList.add(watcher);
        }
    }
    public void removeEventWatcher(EventWatcher watcher)
    {
        synchronized (mWatchList) {
            mWatchList.remove(watcher);
        }
    }

    public void dispatchAuthEvent(AuthEvent.AuthBaseEvent authBaseEvent)
    {
        // With no watchers the event is dropped before the LoginEvent handling below, so
        // LoginProxy's state is not updated either.
        if (mWatchList.size() <= 0) {
            ALog.d(this, "event watcher list is empty");
            return;
        }

        if (authBaseEvent == null) {
            ALog.d(this, "receiver auth event, but it'is null");
            return;
        }

        if(authBaseEvent instanceof AuthEvent.LoginEvent){
            AuthEvent.LoginEvent event= (AuthEvent.LoginEvent)authBaseEvent;
            // Any uiAction other than 0 clears uid, passport and mobileMask, marks the user logged
            // out and starts an anonymous login.
            if(event.uiAction ==0){ //登录成功

                // An empty uid leaves the previous LoginProxy.uid in place.
                if(!event.getUid().isEmpty()){
                    LoginProxy.uid =  Long.parseLong(event.getUid());
                }
                LoginProxy.getInstance().setLogin(true);

                LoginProxy.passport = event.passport;
                // This runs after uid, the login flag and passport have been set.
                LoginProxy.getInstance().regTrustInfo();
                // 绑定uid和推送bypass
                LoginProxy.getInstance().bindUidAndByPass(LoginProxy.mType.getType(), Long.valueOf(event.uid));

                LoginProxy.mobileMask = event.mobileMask;
            }
            else{
                LoginProxy.getInstance().setLogin(false);
                LoginProxy.uid = 0;
                LoginProxy.passport ="";
                LoginProxy.mobileMask = "";
                LoginHYProxy.getInstance().anonymousLogin();
            }
         }


        // The list iterates over a snapshot, and the lock also orders this loop against add and
        // remove. A watcher added after the snapshot misses this event.
        synchronized (mWatchList) {
            for (EventWatcher watcher : mWatchList) {
                Message message = Message.obtain();
                // Message.obj holds one object, so each watcher and event pair is wrapped in its
                // own Pair.
                message.obj = new Pair(watcher, authBaseEvent);
                mInnerHandler.sendMessage(message);
            }
        }
    }

    class Pair
    {
        public Pair(EventWatcher watcher, AuthEvent.AuthBaseEvent event) {
            this.watcher = watcher;
            this.event = event;
        }

        public EventWatcher watcher;

        public AuthEvent.AuthBaseEvent event;
    }

    class InnerHandler extends Handler
    {
        public InnerHandler(Looper looper)
        {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.obj instanceof Pair) {
                Pair pair = (Pair) msg.obj;

                // A Pair with a null watcher or null event is skipped.
                if (pair.watcher != null && pair.event != null) {
                    pair.watcher.onEvent(pair.event);
                }
            }
            super.handleMessage(msg);
        }
    }

}
