// Stand-in for Google Play's in-app billing AIDL interface (com.android.vending.billing.IInAppBillingService): the one call the game makes.
package com.android.vending.billing;

import android.os.Bundle;
import android.os.RemoteException;

public interface IInAppBillingService {
    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException;
}
