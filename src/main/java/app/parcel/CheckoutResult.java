package app.parcel;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.IntentSenderRequest;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.versionedparcelable.ParcelImpl;

import app.layout.ParcelableValue;
import app.list.ParcelableIndexedRange;
import app.receipt.ReceiptParcel;
import app.ui.ParcelableCollection;
import app.ui.ParcelableItem;
import app.ui.ParcelableRecord;
import app.ui.ParcelableSummary;
import app.ui.ParcelableText;
import app.widget.ParcelableCounter;
import app.widget.ParcelableFlagHolder;

import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.auth.api.identity.BeginSignInResult;
import com.google.android.gms.auth.api.identity.GetSignInIntentRequest;
import com.google.android.gms.auth.api.identity.SavePasswordRequest;
import com.google.android.gms.auth.api.identity.SavePasswordResult;
import com.google.android.gms.auth.api.identity.SignInCredential;
import com.google.android.gms.auth.api.identity.SignInPassword;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * Creates the parcelable type selected by {@code type}.
 */
public final class CheckoutResult implements Parcelable.Creator {
    public final int type;

    public CheckoutResult(int type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        switch (type) {
            case 0: return ActivityResult.CREATOR.createFromParcel(source);
            case 1: return IntentSenderRequest.CREATOR.createFromParcel(source);
            case 2: {
                ParcelableCounter parcelable = new ParcelableCounter();
                parcelable.count = source.readInt();
                return parcelable;
            }
            case 3: {
                ParcelableFlagHolder parcelable = new ParcelableFlagHolder(source);
                parcelable.flag = source.readByte() != 0;
                return parcelable;
            }
            case 4: {
                ParcelableValue parcelable = new ParcelableValue(source);
                parcelable.value = source.readInt();
                return parcelable;
            }
            case 5: return new ParcelableRecord(source);
            case 6: return new ParcelableItem(source);
            case 7: {
                ParcelableText parcelable = new ParcelableText();
                parcelable.text = source.readString();
                parcelable.number = source.readInt();
                return parcelable;
            }
            case 8: {
                ParcelableCollection parcelable = new ParcelableCollection();
                parcelable.title = null;
                parcelable.tags = new ArrayList<>();
                parcelable.items = new ArrayList<>();
                parcelable.names = source.createStringArrayList();
                parcelable.labels = source.createStringArrayList();
                parcelable.records = source.createTypedArray(ParcelableRecord.CREATOR);
                parcelable.kind = source.readInt();
                parcelable.title = source.readString();
                parcelable.tags = source.createStringArrayList();
                parcelable.items = source.createTypedArrayList(ParcelableItem.CREATOR);
                parcelable.texts = source.createTypedArrayList(ParcelableText.CREATOR);
                return parcelable;
            }
            case 9: return new ParcelableSummary(source);
            case 10: return LinearLayoutManager.SavedState.CREATOR.createFromParcel(source);
            case 11: {
                ParcelableIndexedRange parcelable = new ParcelableIndexedRange();
                parcelable.start = source.readInt();
                parcelable.end = source.readInt();
                parcelable.inclusive = source.readInt() == 1;
                int length = source.readInt();
                if (length > 0) {
                    source.readIntArray(parcelable.indices = new int[length]);
                }
                return parcelable;
            }
            case 12: return StaggeredGridLayoutManager.SavedState.CREATOR.createFromParcel(source);
            case 13: return ParcelImpl.CREATOR.createFromParcel(source);
            case 14: {
                Intrinsics.checkNotNullParameter(source, "source");
                String nine = source.readString();
                if (nine == null) {
                    nine = "";
                }
                String ten = source.readString();
                String eleven = ten == null ? "" : ten;
                String twelve = source.readString();
                String thirteen = twelve == null ? "" : twelve;
                String fourteen = source.readString();
                if (fourteen == null) {
                    fourteen = "";
                }
                String[] strings = source.createStringArray();
                String[] names = strings == null ? new String[0] : strings;
                int[] numbers = source.createIntArray();
                if (numbers == null) {
                    numbers = new int[0];
                }
                long[] longs = source.createLongArray();
                return new ReceiptParcel(nine, eleven, thirteen, fourteen, names, numbers, longs == null ? new long[0] : longs, source.readLong(), source.readLong(), source.readLong(), source.readDouble(), source.readLong(), source.readLong(), source.readDouble(), source.readByte() != 0, source.readLong(), source.readLong(), source.readLong(), source.readLong());
            }
            case 15: return BeginSignInRequest.CREATOR.createFromParcel(source);
            case 16: {
                PendingIntent pendingIntent = null;
                int end = SafeParcelReader.validateObjectHeader(source);
                while (source.dataPosition() < end) {
                    int header = source.readInt();
                    if ((char) header != 1) {
                        SafeParcelReader.skipUnknownField(source, header);
                    } else {
                        pendingIntent = (PendingIntent) SafeParcelReader.createParcelable(source, header, PendingIntent.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(source, end);
                return new BeginSignInResult(pendingIntent);
            }
            case 17: return GetSignInIntentRequest.CREATOR.createFromParcel(source);
            case 18: return BeginSignInRequest.GoogleIdTokenRequestOptions.CREATOR.createFromParcel(source);
            case 19: return BeginSignInRequest.PasskeyJsonRequestOptions.CREATOR.createFromParcel(source);
            case 20: return BeginSignInRequest.PasskeysRequestOptions.CREATOR.createFromParcel(source);
            case 21: return BeginSignInRequest.PasswordRequestOptions.CREATOR.createFromParcel(source);
            case 22: return SavePasswordRequest.CREATOR.createFromParcel(source);
            case 23: {
                PendingIntent pendingIntent = null;
                int end = SafeParcelReader.validateObjectHeader(source);
                while (source.dataPosition() < end) {
                    int header = source.readInt();
                    if ((char) header != 1) {
                        SafeParcelReader.skipUnknownField(source, header);
                    } else {
                        pendingIntent = (PendingIntent) SafeParcelReader.createParcelable(source, header, PendingIntent.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(source, end);
                return new SavePasswordResult(pendingIntent);
            }
            case 24: return SignInCredential.CREATOR.createFromParcel(source);
            case 25: {
                String first = null;
                String second = null;
                int end = SafeParcelReader.validateObjectHeader(source);
                while (source.dataPosition() < end) {
                    int header = source.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        first = SafeParcelReader.createString(source, header);
                    } else if (fieldId != 2) {
                        SafeParcelReader.skipUnknownField(source, header);
                    } else {
                        second = SafeParcelReader.createString(source, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(source, end);
                return new SignInPassword(first, second);
            }
            case 26: return GoogleSignInOptionsExtensionParcelable.CREATOR.createFromParcel(source);
            case 27: {
                String str = null;
                GoogleSignInOptions options = null;
                int end = SafeParcelReader.validateObjectHeader(source);
                while (source.dataPosition() < end) {
                    int header = source.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        str = SafeParcelReader.createString(source, header);
                    } else if (fieldId != 5) {
                        SafeParcelReader.skipUnknownField(source, header);
                    } else {
                        options = (GoogleSignInOptions) SafeParcelReader.createParcelable(source, header, GoogleSignInOptions.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(source, end);
                return new SignInConfiguration(str, options);
            }
            case 28: return GoogleSignInAccount.CREATOR.createFromParcel(source);
            default: return GoogleSignInOptions.CREATOR.createFromParcel(source);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (type) {
            case 0: return new ActivityResult[size];
            case 1: return new IntentSenderRequest[size];
            case 2: return new ParcelableCounter[size];
            case 3: return new ParcelableFlagHolder[size];
            case 4: return new ParcelableValue[size];
            case 5: return new ParcelableRecord[size];
            case 6: return new ParcelableItem[size];
            case 7: return new ParcelableText[size];
            case 8: return new ParcelableCollection[size];
            case 9: return new ParcelableSummary[size];
            case 10: return new LinearLayoutManager.SavedState[size];
            case 11: return new ParcelableIndexedRange[size];
            case 12: return new StaggeredGridLayoutManager.SavedState[size];
            case 13: return new ParcelImpl[size];
            case 14: return new ReceiptParcel[size];
            case 15: return new BeginSignInRequest[size];
            case 16: return new BeginSignInResult[size];
            case 17: return new GetSignInIntentRequest[size];
            case 18: return new BeginSignInRequest.GoogleIdTokenRequestOptions[size];
            case 19: return new BeginSignInRequest.PasskeyJsonRequestOptions[size];
            case 20: return new BeginSignInRequest.PasskeysRequestOptions[size];
            case 21: return new BeginSignInRequest.PasswordRequestOptions[size];
            case 22: return new SavePasswordRequest[size];
            case 23: return new SavePasswordResult[size];
            case 24: return new SignInCredential[size];
            case 25: return new SignInPassword[size];
            case 26: return new GoogleSignInOptionsExtensionParcelable[size];
            case 27: return new SignInConfiguration[size];
            case 28: return new GoogleSignInAccount[size];
            default: return new GoogleSignInOptions[size];
        }
    }
}
