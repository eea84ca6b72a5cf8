/*
 * Unlike ComponentEventCallback, every call here waits for a reply, and every reply has the same
 * shape: the no-exception marker and then an int. That int is the answer for
 * requestBindWidgetIdIfAllow and 0 for the other four calls. No common header is written: each
 * Proxy method writes its arguments in parameter order and the Stub reads them back in that order,
 * so both sides and the transaction codes must change together. addCallback sends a
 * ComponentEventCallback as a binder, and the Stub turns it back into a callable object with
 * asInterface.
 */
package renravan.core.launcher.event;

import android.content.ComponentName;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The launcher's component event service (app to launcher), written in the form AIDL gives, with
 * a public Proxy so that ProtocolConnector can wrap a binder from another process.
 */
public interface ComponentEventProcess extends IInterface {

    void addCallback(String pkg, ComponentEventCallback callback) throws RemoteException;

    void onCommandToLauncher(int command, int destCode, ComponentName destCls, Bundle extras) throws RemoteException;

    void requestShowWindow(ComponentName component, int widgetId, ComponentName target, Bundle params) throws RemoteException;

    /**
     * The only method whose answer crosses the binder; the other calls get an int back and drop
     * it.
     */
    boolean requestBindWidgetIdIfAllow(int windowId, ComponentName provider, int bindWidgetId, ComponentName bindProvider) throws RemoteException;

    void requestUpdateExtraData(int widgetId, ComponentName target, Bundle params) throws RemoteException;

    /**
     * Has no asInterface, unlike ComponentEventCallback.Stub, so a caller holding a binder builds
     * the Proxy itself.
     */
    abstract class Stub extends Binder implements ComponentEventProcess {
        public static final String DESCRIPTOR = "com.evmerel.launcher2.event.IComponentEventProcess";
        static final int TRANSACTION_addCallback = FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onCommandToLauncher = FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_requestShowWindow = FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_requestBindWidgetIdIfAllow = FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_requestUpdateExtraData = FIRST_CALL_TRANSACTION + 4;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Codes outside the five go to Binder's default handling.
            if (code < TRANSACTION_addCallback || code > TRANSACTION_requestUpdateExtraData) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            // Stays false for the four calls without an answer, so their replies carry 0.
            boolean result = false;
            switch (code) {
                case TRANSACTION_addCallback:
                    // A null binder becomes a null callback through asInterface, matching the
                    // Proxy, which writes null when callback is null.
                    addCallback(data.readString(), ComponentEventCallback.Stub.asInterface(data.readStrongBinder()));
                    break;
                case TRANSACTION_onCommandToLauncher:
                    // Left-to-right argument evaluation reads command before destCode, as the
                    // Proxy wrote them.
                    onCommandToLauncher(data.readInt(), data.readInt(), data.readTypedObject(ComponentName.CREATOR),
                            data.readTypedObject(Bundle.CREATOR));
                    break;
                case TRANSACTION_requestShowWindow:
                    requestShowWindow(data.readTypedObject(ComponentName.CREATOR), data.readInt(),
                            data.readTypedObject(ComponentName.CREATOR), data.readTypedObject(Bundle.CREATOR));
                    break;
                case TRANSACTION_requestBindWidgetIdIfAllow:
                    // windowId, provider, bindWidgetId, then bindProvider: the same order the
                    // Proxy writes them.
                    result = requestBindWidgetIdIfAllow(data.readInt(), data.readTypedObject(ComponentName.CREATOR),
                            data.readInt(), data.readTypedObject(ComponentName.CREATOR));
                    break;
                // Only requestUpdateExtraData reaches here, once the range check has passed.
                default:
                    requestUpdateExtraData(data.readInt(), data.readTypedObject(ComponentName.CREATOR),
                            data.readTypedObject(Bundle.CREATOR));
                    break;
            }
            // A reply is written for every code because every Proxy call waits for one and reads
            // the marker and then the int.
            reply.writeNoException();
            reply.writeInt(result ? 1 : 0);
            return true;
        }

        public static class Proxy implements ComponentEventProcess {
            private final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * Holds only the interface token; each method appends its own arguments.
             */
            private static Parcel obtain() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            /**
             * Sends the call, rethrows the remote exception and returns the boolean answer.
             */
            private boolean transact(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    // Flags 0 makes the call wait, even for the methods that return void.
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                    // For calls other than requestBindWidgetIdIfAllow the Stub writes 0, so this
                    // is false and callers drop it.
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    // Recycles the caller's data parcel too, so each method hands its parcel over
                    // and must not use it afterwards.
                    data.recycle();
                }
            }

            @Override
            public void addCallback(String pkg, ComponentEventCallback callback) throws RemoteException {
                Parcel data = obtain();
                data.writeString(pkg);
                // A null callback is sent as a null binder rather than skipped, keeping the
                // argument order intact.
                data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                transact(TRANSACTION_addCallback, data);
            }

            @Override
            public void onCommandToLauncher(int command, int destCode, ComponentName destCls, Bundle extras) throws RemoteException {
                Parcel data = obtain();
                data.writeInt(command);
                data.writeInt(destCode);
                // A null destCls or extras arrives as null at the Stub, through the null marker of
                // writeTypedObject.
                data.writeTypedObject(destCls, 0);
                data.writeTypedObject(extras, 0);
                transact(TRANSACTION_onCommandToLauncher, data);
            }

            @Override
            public void requestShowWindow(ComponentName component, int widgetId, ComponentName target, Bundle params) throws RemoteException {
                Parcel data = obtain();
                data.writeTypedObject(component, 0);
                data.writeInt(widgetId);
                data.writeTypedObject(target, 0);
                data.writeTypedObject(params, 0);
                transact(TRANSACTION_requestShowWindow, data);
            }

            @Override
            public boolean requestBindWidgetIdIfAllow(int windowId, ComponentName provider, int bindWidgetId, ComponentName bindProvider) throws RemoteException {
                Parcel data = obtain();
                data.writeInt(windowId);
                data.writeTypedObject(provider, 0);
                data.writeInt(bindWidgetId);
                data.writeTypedObject(bindProvider, 0);
                // The only method that passes the answer from transact back to its caller.
                return transact(TRANSACTION_requestBindWidgetIdIfAllow, data);
            }

            @Override
            public void requestUpdateExtraData(int widgetId, ComponentName target, Bundle params) throws RemoteException {
                Parcel data = obtain();
                data.writeInt(widgetId);
                data.writeTypedObject(target, 0);
                data.writeTypedObject(params, 0);
                transact(TRANSACTION_requestUpdateExtraData, data);
            }
        }
    }
}
