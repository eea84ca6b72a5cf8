/*
 * Pairs a Stub, which turns incoming parcels back into calls, with a Proxy, which writes calls
 * into parcels. Both keep one wire layout: interface token, typed ComponentName, an int id, then
 * the call's remaining arguments in parameter order. The transaction code is
 * FIRST_CALL_TRANSACTION plus the method's position, so the codes, the Stub's read order and the
 * Proxy's write order must change together. A receiver extends Stub; a sender wraps a binder with
 * asInterface, which hands back a Proxy unless the binder belongs to this process.
 */
package renravan.core.launcher.event;

import android.content.ComponentName;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.List;

/**
 * Events from the launcher to the app (launcher to app), written in the form AIDL gives. Every call
 * names the component and the widget or window id it is meant for; the calls are one-way except
 * getDeepShortcutData.
 */
public interface ComponentEventCallback extends IInterface {

    void dispatchTouchEvent(ComponentName cmp, int widgetId, MotionEvent event) throws RemoteException;

    void dispatchKeyEvent(ComponentName cmp, int widgetId, KeyEvent event) throws RemoteException;

    /**
     * The window calls put a window id in the same int slot that the card calls use for a widget
     * id.
     */
    void dispatchWindowTouchEvent(ComponentName cmp, int windowId, MotionEvent event) throws RemoteException;

    void dispatchWindowKeyEvent(ComponentName cmp, int windowId, KeyEvent event) throws RemoteException;

    /**
     * On the wire, active travels as the int 1 or 0, followed by motion and then direction.
     */
    void setAnimWidgetActive(ComponentName cmp, int widgetId, boolean active, int motion, int direction) throws RemoteException;

    void restoreState(ComponentName cmp, int widgetId, Bundle state) throws RemoteException;

    void onFrozenStateChanged(ComponentName cmp, int widgetId, Bundle state) throws RemoteException;

    /**
     * oldWidgetId fills the shared id slot and newWidgetId follows it as one more int.
     */
    void onWidgetIdChanged(ComponentName cmp, int oldWidgetId, int newWidgetId) throws RemoteException;

    void onWidgetColorChange(ComponentName cmp, int widgetId, String color, Bundle extras) throws RemoteException;

    /**
     * @param componentId the componentId that the command 32 request carried
     */
    void onAllowEnterPip(ComponentName componentId, int windowId, boolean allow, Bundle extras) throws RemoteException;

    void onEnterPip(ComponentName componentId, int windowId, boolean allow, Bundle extras) throws RemoteException;

    void onUpdateExtraData(ComponentName cmp, int widgetId, Bundle extras) throws RemoteException;

    void onCloseWindow(ComponentName cmp, int windowId, Bundle extras) throws RemoteException;

    /**
     * The only call that waits for a reply; a null list written by the receiver comes back to the
     * caller as null.
     */
    List<String> getDeepShortcutData(ComponentName cmp, int widgetId) throws RemoteException;

    /**
     * The receiving side: a subclass implements the fourteen methods, and onTransact maps each
     * code to one of them.
     */
    abstract class Stub extends Binder implements ComponentEventCallback {
        /**
         * Written as the interface token by the Proxy and checked by enforceInterface, so both
         * processes must use this exact string.
         */
        public static final String DESCRIPTOR = "com.evmerel.launcher2.event.IComponentEventCallback";
        /**
         * The codes run without gaps from FIRST_CALL_TRANSACTION to FIRST_CALL_TRANSACTION + 13,
         * and the range check in onTransact depends on that.
         */
        static final int TRANSACTION_dispatchTouchEvent = FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_dispatchKeyEvent = FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_dispatchWindowTouchEvent = FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_dispatchWindowKeyEvent = FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_setAnimWidgetActive = FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_restoreState = FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_onFrozenStateChanged = FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_onWidgetIdChanged = FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_onWidgetColorChange = FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_onAllowEnterPip = FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_onEnterPip = FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_onUpdateExtraData = FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_onCloseWindow = FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_getDeepShortcutData = FIRST_CALL_TRANSACTION + 13;

        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface finds it, which
            // lets asInterface skip the Proxy within one process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The local callback itself in the same process, otherwise a proxy.
         */
        public static ComponentEventCallback asInterface(IBinder binder) {
            // A null binder gives a null callback, so callers must check the result.
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            // In-process calls then go straight to the object; a binder from another process gets
            // a Proxy that parcels every call.
            return local instanceof ComponentEventCallback ? (ComponentEventCallback) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Codes outside the fourteen, such as Binder's own interface queries, get Binder's
            // default handling.
            if (code < TRANSACTION_dispatchTouchEvent || code > TRANSACTION_getDeepShortcutData) {
                return super.onTransact(code, data, reply, flags);
            }
            // Checks the token first; a parcel written under a different descriptor is rejected
            // before any argument is read.
            data.enforceInterface(DESCRIPTOR);
            // Every call starts with the component and an id.
            ComponentName cmp = data.readTypedObject(ComponentName.CREATOR);
            // Holds a widget id, a window id or, for onWidgetIdChanged, the old widget id, as the
            // code decides.
            int id = data.readInt();
            switch (code) {
                case TRANSACTION_dispatchTouchEvent:
                    dispatchTouchEvent(cmp, id, data.readTypedObject(MotionEvent.CREATOR));
                    break;
                case TRANSACTION_dispatchKeyEvent:
                    dispatchKeyEvent(cmp, id, data.readTypedObject(KeyEvent.CREATOR));
                    break;
                case TRANSACTION_dispatchWindowTouchEvent:
                    dispatchWindowTouchEvent(cmp, id, data.readTypedObject(MotionEvent.CREATOR));
                    break;
                case TRANSACTION_dispatchWindowKeyEvent:
                    dispatchWindowKeyEvent(cmp, id, data.readTypedObject(KeyEvent.CREATOR));
                    break;
                case TRANSACTION_setAnimWidgetActive:
                    // Java evaluates arguments left to right, so the three reads take active,
                    // motion and direction in the order the Proxy wrote them.
                    setAnimWidgetActive(cmp, id, data.readInt() != 0, data.readInt(), data.readInt());
                    break;
                case TRANSACTION_restoreState:
                    restoreState(cmp, id, data.readTypedObject(Bundle.CREATOR));
                    break;
                case TRANSACTION_onFrozenStateChanged:
                    onFrozenStateChanged(cmp, id, data.readTypedObject(Bundle.CREATOR));
                    break;
                case TRANSACTION_onWidgetIdChanged:
                    // The extra int read here is the new widget id.
                    onWidgetIdChanged(cmp, id, data.readInt());
                    break;
                case TRANSACTION_onWidgetColorChange:
                    // The color string comes before the extras bundle, matching the Proxy's write
                    // order.
                    onWidgetColorChange(cmp, id, data.readString(), data.readTypedObject(Bundle.CREATOR));
                    break;
                case TRANSACTION_onAllowEnterPip:
                    onAllowEnterPip(cmp, id, data.readInt() != 0, data.readTypedObject(Bundle.CREATOR));
                    break;
                case TRANSACTION_onEnterPip:
                    onEnterPip(cmp, id, data.readInt() != 0, data.readTypedObject(Bundle.CREATOR));
                    break;
                case TRANSACTION_onUpdateExtraData:
                    onUpdateExtraData(cmp, id, data.readTypedObject(Bundle.CREATOR));
                    break;
                case TRANSACTION_onCloseWindow:
                    onCloseWindow(cmp, id, data.readTypedObject(Bundle.CREATOR));
                    break;
                // Only getDeepShortcutData lands here, since the range check admits fourteen codes
                // and the other thirteen have cases.
                default:
                    List<String> list = getDeepShortcutData(cmp, id);
                    // The no-exception marker comes first, so the Proxy's readException and then
                    // createStringArrayList read the reply in order.
                    reply.writeNoException();
                    reply.writeStringList(list);
                    break;
            }
            // True tells Binder the code was handled; the one-way cases write nothing to the
            // reply.
            return true;
        }

        /**
         * The sending side. Thirteen calls go one-way: transact returns without waiting, and
         * exceptions thrown by the receiver never reach the caller.
         */
        public static class Proxy implements ComponentEventCallback {
            private final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * Writes the header shared by every call: token, component (null allowed), id.
             */
            private static Parcel obtain(ComponentName cmp, int id) {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeTypedObject(cmp, 0);
                data.writeInt(id);
                return data;
            }

            /**
             * Recycles in finally, so the parcel goes back to the pool even when transact throws;
             * callers must not touch data after this.
             */
            private void send(int code, Parcel data) throws RemoteException {
                try {
                    // FLAG_ONEWAY with a null reply parcel: nothing is read back.
                    remote.transact(code, data, null, FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            /**
             * For calls whose only extra argument is one Parcelable; writeTypedObject marks null
             * so the Stub's readTypedObject gives null back.
             */
            private void send(int code, ComponentName cmp, int id, Parcelable value) throws RemoteException {
                Parcel data = obtain(cmp, id);
                data.writeTypedObject(value, 0);
                send(code, data);
            }

            @Override
            public void dispatchTouchEvent(ComponentName cmp, int widgetId, MotionEvent event) throws RemoteException {
                send(TRANSACTION_dispatchTouchEvent, cmp, widgetId, event);
            }

            @Override
            public void dispatchKeyEvent(ComponentName cmp, int widgetId, KeyEvent event) throws RemoteException {
                send(TRANSACTION_dispatchKeyEvent, cmp, widgetId, event);
            }

            @Override
            public void dispatchWindowTouchEvent(ComponentName cmp, int windowId, MotionEvent event) throws RemoteException {
                send(TRANSACTION_dispatchWindowTouchEvent, cmp, windowId, event);
            }

            @Override
            public void dispatchWindowKeyEvent(ComponentName cmp, int windowId, KeyEvent event) throws RemoteException {
                send(TRANSACTION_dispatchWindowKeyEvent, cmp, windowId, event);
            }

            @Override
            public void setAnimWidgetActive(ComponentName cmp, int widgetId, boolean active, int motion, int direction) throws RemoteException {
                // Builds its own layout on the shared header: the boolean as 1 or 0, then motion
                // and direction.
                Parcel data = obtain(cmp, widgetId);
                data.writeInt(active ? 1 : 0);
                data.writeInt(motion);
                data.writeInt(direction);
                send(TRANSACTION_setAnimWidgetActive, data);
            }

            @Override
            public void restoreState(ComponentName cmp, int widgetId, Bundle state) throws RemoteException {
                send(TRANSACTION_restoreState, cmp, widgetId, state);
            }

            @Override
            public void onFrozenStateChanged(ComponentName cmp, int widgetId, Bundle state) throws RemoteException {
                send(TRANSACTION_onFrozenStateChanged, cmp, widgetId, state);
            }

            @Override
            public void onWidgetIdChanged(ComponentName cmp, int oldWidgetId, int newWidgetId) throws RemoteException {
                // The old id rides in the header's id slot; the new one follows it.
                Parcel data = obtain(cmp, oldWidgetId);
                data.writeInt(newWidgetId);
                send(TRANSACTION_onWidgetIdChanged, data);
            }

            @Override
            public void onWidgetColorChange(ComponentName cmp, int widgetId, String color, Bundle extras) throws RemoteException {
                Parcel data = obtain(cmp, widgetId);
                // String before bundle, the order the Stub reads them.
                data.writeString(color);
                data.writeTypedObject(extras, 0);
                send(TRANSACTION_onWidgetColorChange, data);
            }

            @Override
            public void onAllowEnterPip(ComponentName componentId, int windowId, boolean allow, Bundle extras) throws RemoteException {
                // componentId takes the header's component slot, as any ComponentName does in the
                // other calls.
                Parcel data = obtain(componentId, windowId);
                data.writeInt(allow ? 1 : 0);
                data.writeTypedObject(extras, 0);
                send(TRANSACTION_onAllowEnterPip, data);
            }

            @Override
            public void onEnterPip(ComponentName componentId, int windowId, boolean allow, Bundle extras) throws RemoteException {
                Parcel data = obtain(componentId, windowId);
                data.writeInt(allow ? 1 : 0);
                data.writeTypedObject(extras, 0);
                send(TRANSACTION_onEnterPip, data);
            }

            @Override
            public void onUpdateExtraData(ComponentName cmp, int widgetId, Bundle extras) throws RemoteException {
                send(TRANSACTION_onUpdateExtraData, cmp, widgetId, extras);
            }

            @Override
            public void onCloseWindow(ComponentName cmp, int windowId, Bundle extras) throws RemoteException {
                send(TRANSACTION_onCloseWindow, cmp, windowId, extras);
            }

            @Override
            public List<String> getDeepShortcutData(ComponentName cmp, int widgetId) throws RemoteException {
                Parcel data = obtain(cmp, widgetId);
                Parcel reply = Parcel.obtain();
                try {
                    // Flags 0 makes this call wait until the receiver has written its reply.
                    remote.transact(TRANSACTION_getDeepShortcutData, data, reply, 0);
                    // Rethrows an exception the receiving side put in the reply, before any list
                    // is read.
                    reply.readException();
                    return reply.createStringArrayList();
                } finally {
                    // Both parcels go back to the pool; the list returned above is already built
                    // from the reply, so this does not touch it.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
