package app.parcel;

import android.accounts.Account;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.activity.result.ActivityResult;
import androidx.versionedparcelable.ParcelImpl;

import kotlin.jvm.internal.Intrinsics;
import app.credential.ParcelableUri;
import app.extension.ParcelableBundleHolder;
import app.layout.ParcelableValue;
import app.list.ParcelableIndexedList;
import app.list.ParcelableIndexedRange;
import app.list.ParcelableRange;
import app.receipt.ReceiptParcel;
import app.safeparcel.ParcelReader;
import app.signin.ParcelableAccountData;
import app.signin.ParcelableAccountRequest;
import app.signin.ParcelableAuthRequest;
import app.signin.ParcelableCredentialData;
import app.signin.ParcelableCredentialRequest;
import app.signin.ParcelableFlag;
import app.signin.ParcelableIntentHolder;
import app.signin.ParcelableIntentResult;
import app.signin.ParcelableKeyInfo;
import app.signin.ParcelableSpec;
import app.signin.ParcelableTokenInfo;
import app.ui.ParcelableCollection;
import app.ui.ParcelableItem;
import app.ui.ParcelableRecord;
import app.ui.ParcelableSummary;
import app.ui.ParcelableText;
import app.widget.ParcelableCounter;
import app.widget.ParcelableFlagHolder;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

/**
 * Creates the parcelable type selected by {@code type}.
 */
public final class MultiTypeParcelCreator implements Parcelable.Creator {
    public final int type;

    public MultiTypeParcelCreator(int type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        switch (type) {
            case 0: return ActivityResult.CREATOR.createFromParcel(source);
            case 1: {
                Intrinsics.checkNotNullParameter(source, "inParcel");
                Parcelable parcelable = source.readParcelable(IntentSender.class.getClassLoader());
                Intrinsics.checkNotNull(parcelable);
                IntentSender intentSender = (IntentSender) parcelable;
                return new PendingIntentRequest(intentSender, (Intent) source.readParcelable(Intent.class.getClassLoader()), source.readInt(), source.readInt());
            }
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
            case 10: {
                ParcelableRange parcelable = new ParcelableRange();
                parcelable.start = source.readInt();
                parcelable.end = source.readInt();
                parcelable.inclusive = source.readInt() == 1;
                return parcelable;
            }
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
            case 12: {
                ParcelableIndexedList parcelable = new ParcelableIndexedList();
                parcelable.start = source.readInt();
                parcelable.end = source.readInt();
                int countOne = source.readInt();
                parcelable.countOne = countOne;
                if (countOne > 0) {
                    source.readIntArray(parcelable.indicesOne = new int[countOne]);
                }
                int countTwo = source.readInt();
                parcelable.countTwo = countTwo;
                if (countTwo > 0) {
                    source.readIntArray(parcelable.indicesTwo = new int[countTwo]);
                }
                parcelable.sorted = source.readInt() == 1;
                parcelable.unique = source.readInt() == 1;
                parcelable.reversed = source.readInt() == 1;
                parcelable.names = source.readArrayList(ParcelableIndexedRange.class.getClassLoader());
                return parcelable;
            }
            case 13: return ParcelImpl.CREATOR.createFromParcel(source);
            case 14: {
                Intrinsics.checkNotNullParameter(source, "source");
                String order = source.readString();
                if (order == null) {
                    order = "";
                }
                String rawMethod = source.readString();
                String method = rawMethod == null ? "" : rawMethod;
                String rawOutletName = source.readString();
                String outletName = rawOutletName == null ? "" : rawOutletName;
                String location = source.readString();
                if (location == null) {
                    location = "";
                }
                String[] strings = source.createStringArray();
                String[] names = strings == null ? new String[0] : strings;
                int[] numbers = source.createIntArray();
                if (numbers == null) {
                    numbers = new int[0];
                }
                long[] longs = source.createLongArray();
                return new ReceiptParcel(order, method, outletName, location, names, numbers, longs == null ? new long[0] : longs, source.readLong(), source.readLong(), source.readLong(), source.readDouble(), source.readLong(), source.readLong(), source.readDouble(), source.readByte() != 0, source.readLong(), source.readLong(), source.readLong(), source.readLong());
            }
            case 15: {
                ParcelableAccountData accountData = null;
                ParcelableFlag flag = null;
                String text = null;
                ParcelableIntentResult intentResult = null;
                ParcelableAuthRequest authRequest = null;
                boolean enabled = false;
                int number = 0;
                int end = ParcelReader.validateHeader(source);
                while (source.dataPosition() < end) {
                    int header = source.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            accountData = ParcelReader.readParcelable(source, header, ParcelableAccountData.CREATOR);
                            break;
                        case '\u0002':
                            flag = ParcelReader.readParcelable(source, header, ParcelableFlag.CREATOR);
                            break;
                        case '\u0003':
                            text = ParcelReader.readString(source, header);
                            break;
                        case '\u0004':
                            enabled = ParcelReader.readBoolean(source, header);
                            break;
                        case '\u0005':
                            number = ParcelReader.readInt(source, header);
                            break;
                        case '\u0006':
                            intentResult = ParcelReader.readParcelable(source, header, ParcelableIntentResult.CREATOR);
                            break;
                        case '\u0007':
                            authRequest = ParcelReader.readParcelable(source, header, ParcelableAuthRequest.CREATOR);
                            break;
                        default:
                            ParcelReader.skipField(source, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(source, end);
                return new ParcelableAccountRequest(accountData, flag, text, enabled, number, intentResult, authRequest);
            }
            case 16: {
                PendingIntent pendingIntent = null;
                int end = ParcelReader.validateHeader(source);
                while (source.dataPosition() < end) {
                    int header = source.readInt();
                    if ((char) header != 1) {
                        ParcelReader.skipField(source, header);
                    } else {
                        pendingIntent = ParcelReader.readParcelable(source, header, PendingIntent.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(source, end);
                return new ParcelableTokenInfo(pendingIntent);
            }
            case 17: {
                String first = null;
                String second = null;
                String third = null;
                String fourth = null;
                boolean enabled = false;
                int number = 0;
                int end = ParcelReader.validateHeader(source);
                while (source.dataPosition() < end) {
                    int header = source.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            first = ParcelReader.readString(source, header);
                            break;
                        case '\u0002':
                            second = ParcelReader.readString(source, header);
                            break;
                        case '\u0003':
                            third = ParcelReader.readString(source, header);
                            break;
                        case '\u0004':
                            fourth = ParcelReader.readString(source, header);
                            break;
                        case '\u0005':
                            enabled = ParcelReader.readBoolean(source, header);
                            break;
                        case '\u0006':
                            number = ParcelReader.readInt(source, header);
                            break;
                        default:
                            ParcelReader.skipField(source, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(source, end);
                return new ParcelableKeyInfo(first, second, third, fourth, enabled, number);
            }
            case 18: {
                String first = null;
                String second = null;
                String third = null;
                ArrayList<String> strings = null;
                boolean supported = false;
                boolean filtered = false;
                boolean required = false;
                int end = ParcelReader.validateHeader(source);
                while (source.dataPosition() < end) {
                    int header = source.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            supported = ParcelReader.readBoolean(source, header);
                            break;
                        case '\u0002':
                            first = ParcelReader.readString(source, header);
                            break;
                        case '\u0003':
                            second = ParcelReader.readString(source, header);
                            break;
                        case '\u0004':
                            filtered = ParcelReader.readBoolean(source, header);
                            break;
                        case '\u0005':
                            third = ParcelReader.readString(source, header);
                            break;
                        case '\u0006': {
                            // A zero size marks an absent list.
                            int size = ParcelReader.readSize(source, header);
                            int position = source.dataPosition();
                            if (size == 0) {
                                strings = null;
                                break;
                            }
                            strings = source.createStringArrayList();
                            source.setDataPosition(position + size);
                            break;
                        }
                        case '\u0007':
                            required = ParcelReader.readBoolean(source, header);
                            break;
                        default:
                            ParcelReader.skipField(source, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(source, end);
                return new ParcelableFlag(first, second, supported, third, strings, filtered, required);
            }
            case 19: {
                boolean present = false;
                String name = null;
                int end = ParcelReader.validateHeader(source);
                while (source.dataPosition() < end) {
                    int header = source.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        present = ParcelReader.readBoolean(source, header);
                    } else if (fieldId != 2) {
                        ParcelReader.skipField(source, header);
                    } else {
                        name = ParcelReader.readString(source, header);
                    }
                }
                ParcelReader.ensureAtEnd(source, end);
                return new ParcelableAuthRequest(present, name);
            }
            case 20: {
                boolean present = false;
                byte[] bytes = null;
                String name = null;
                int end = ParcelReader.validateHeader(source);
                while (source.dataPosition() < end) {
                    int header = source.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        present = ParcelReader.readBoolean(source, header);
                    } else if (fieldId == 2) {
                        bytes = ParcelReader.readByteArray(source, header);
                    } else if (fieldId != 3) {
                        ParcelReader.skipField(source, header);
                    } else {
                        name = ParcelReader.readString(source, header);
                    }
                }
                ParcelReader.ensureAtEnd(source, end);
                return new ParcelableIntentResult(present, bytes, name);
            }
            case 21: {
                boolean present = false;
                int end = ParcelReader.validateHeader(source);
                while (source.dataPosition() < end) {
                    int header = source.readInt();
                    if ((char) header != 1) {
                        ParcelReader.skipField(source, header);
                    } else {
                        present = ParcelReader.readBoolean(source, header);
                    }
                }
                ParcelReader.ensureAtEnd(source, end);
                return new ParcelableAccountData(present);
            }
            case 22: {
                ParcelableCredentialRequest credentialRequest = null;
                String name = null;
                int flags = 0;
                int end = ParcelReader.validateHeader(source);
                while (source.dataPosition() < end) {
                    int header = source.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        credentialRequest = ParcelReader.readParcelable(source, header, ParcelableCredentialRequest.CREATOR);
                    } else if (fieldId == 2) {
                        name = ParcelReader.readString(source, header);
                    } else if (fieldId != 3) {
                        ParcelReader.skipField(source, header);
                    } else {
                        flags = ParcelReader.readInt(source, header);
                    }
                }
                ParcelReader.ensureAtEnd(source, end);
                return new ParcelableSpec(credentialRequest, name, flags);
            }
            case 23: {
                PendingIntent pendingIntent = null;
                int end = ParcelReader.validateHeader(source);
                while (source.dataPosition() < end) {
                    int header = source.readInt();
                    if ((char) header != 1) {
                        ParcelReader.skipField(source, header);
                    } else {
                        pendingIntent = ParcelReader.readParcelable(source, header, PendingIntent.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(source, end);
                return new ParcelableIntentHolder(pendingIntent);
            }
            case 24: {
                String first = null;
                String second = null;
                String third = null;
                String fourth = null;
                Uri uri = null;
                String fifth = null;
                String sixth = null;
                String seventh = null;
                ParcelableUri parcelableUri = null;
                int end = ParcelReader.validateHeader(source);
                while (source.dataPosition() < end) {
                    int header = source.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            first = ParcelReader.readString(source, header);
                            break;
                        case '\u0002':
                            second = ParcelReader.readString(source, header);
                            break;
                        case '\u0003':
                            third = ParcelReader.readString(source, header);
                            break;
                        case '\u0004':
                            fourth = ParcelReader.readString(source, header);
                            break;
                        case '\u0005':
                            uri = ParcelReader.readParcelable(source, header, Uri.CREATOR);
                            break;
                        case '\u0006':
                            fifth = ParcelReader.readString(source, header);
                            break;
                        case '\u0007':
                            sixth = ParcelReader.readString(source, header);
                            break;
                        case '\b':
                            seventh = ParcelReader.readString(source, header);
                            break;
                        case '\t':
                            parcelableUri = ParcelReader.readParcelable(source, header, ParcelableUri.CREATOR);
                            break;
                        default:
                            ParcelReader.skipField(source, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(source, end);
                return new ParcelableCredentialData(first, second, third, fourth, uri, fifth, sixth, seventh, parcelableUri);
            }
            case 25: {
                String first = null;
                String second = null;
                int end = ParcelReader.validateHeader(source);
                while (source.dataPosition() < end) {
                    int header = source.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        first = ParcelReader.readString(source, header);
                    } else if (fieldId != 2) {
                        ParcelReader.skipField(source, header);
                    } else {
                        second = ParcelReader.readString(source, header);
                    }
                }
                ParcelReader.ensureAtEnd(source, end);
                return new ParcelableCredentialRequest(first, second);
            }
            case 26: {
                int version = 0;
                int kind = 0;
                Bundle bundle = null;
                int end = ParcelReader.validateHeader(source);
                while (source.dataPosition() < end) {
                    int header = source.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        version = ParcelReader.readInt(source, header);
                    } else if (fieldId == 2) {
                        kind = ParcelReader.readInt(source, header);
                    } else if (fieldId != 3) {
                        ParcelReader.skipField(source, header);
                    } else {
                        bundle = ParcelReader.readBundle(source, header);
                    }
                }
                ParcelReader.ensureAtEnd(source, end);
                return new ParcelableBundleHolder(version, kind, bundle);
            }
            case 27: {
                String str = null;
                GoogleSignInOptions options = null;
                int end = ParcelReader.validateHeader(source);
                while (source.dataPosition() < end) {
                    int header = source.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        str = ParcelReader.readString(source, header);
                    } else if (fieldId != 5) {
                        ParcelReader.skipField(source, header);
                    } else {
                        options = ParcelReader.readParcelable(source, header, GoogleSignInOptions.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(source, end);
                return new SignInConfiguration(str, options);
            }
            case 28: {
                int version = 0;
                String id = null;
                String idToken = null;
                String email = null;
                String displayName = null;
                Uri photoUrl = null;
                String serverAuthCode = null;
                long expiration = 0L;
                String obfuscatedId = null;
                ArrayList scopes = null;
                String givenName = null;
                String familyName = null;
                int start = source.dataPosition();
                int end = ParcelReader.validateHeader(source);
                while (source.dataPosition() < end) {
                    int header = source.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            version = ParcelReader.readInt(source, header);
                            break;
                        case '\u0002':
                            id = ParcelReader.readString(source, header);
                            break;
                        case '\u0003':
                            idToken = ParcelReader.readString(source, header);
                            break;
                        case '\u0004':
                            email = ParcelReader.readString(source, header);
                            break;
                        case '\u0005':
                            displayName = ParcelReader.readString(source, header);
                            break;
                        case '\u0006':
                            photoUrl = ParcelReader.readParcelable(source, header, Uri.CREATOR);
                            break;
                        case '\u0007':
                            serverAuthCode = ParcelReader.readString(source, header);
                            break;
                        case '\b':
                            expiration = ParcelReader.readLong(source, header);
                            break;
                        case '\t':
                            obfuscatedId = ParcelReader.readString(source, header);
                            break;
                        case '\n':
                            scopes = ParcelReader.readTypedList(source, header, Scope.CREATOR);
                            break;
                        case '\u000b':
                            givenName = ParcelReader.readString(source, header);
                            break;
                        case '\f':
                            familyName = ParcelReader.readString(source, header);
                            break;
                        default:
                            ParcelReader.skipField(source, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(source, end);
                // Its constructors are not public: Play services' own creator reads it again from the start.
                source.setDataPosition(start);
                return GoogleSignInAccount.CREATOR.createFromParcel(source);
            }
            default: {
                int version = 0;
                ArrayList scopes = null;
                Account account = null;
                boolean idTokenRequested = false;
                boolean serverAuthCodeRequested = false;
                boolean forceCodeForRefreshToken = false;
                String serverClientId = null;
                String hostedDomain = null;
                ArrayList extensions = null;
                String logSessionId = null;
                int start = source.dataPosition();
                int end = ParcelReader.validateHeader(source);
                while (source.dataPosition() < end) {
                    int header = source.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            version = ParcelReader.readInt(source, header);
                            break;
                        case '\u0002':
                            scopes = ParcelReader.readTypedList(source, header, Scope.CREATOR);
                            break;
                        case '\u0003':
                            account = ParcelReader.readParcelable(source, header, Account.CREATOR);
                            break;
                        case '\u0004':
                            idTokenRequested = ParcelReader.readBoolean(source, header);
                            break;
                        case '\u0005':
                            serverAuthCodeRequested = ParcelReader.readBoolean(source, header);
                            break;
                        case '\u0006':
                            forceCodeForRefreshToken = ParcelReader.readBoolean(source, header);
                            break;
                        case '\u0007':
                            serverClientId = ParcelReader.readString(source, header);
                            break;
                        case '\b':
                            hostedDomain = ParcelReader.readString(source, header);
                            break;
                        case '\t':
                            extensions = ParcelReader.readTypedList(source, header, ParcelableBundleHolder.CREATOR);
                            break;
                        case '\n':
                            logSessionId = ParcelReader.readString(source, header);
                            break;
                        default:
                            ParcelReader.skipField(source, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(source, end);
                // Its constructors are not public: Play services' own creator reads it again from the start.
                source.setDataPosition(start);
                return GoogleSignInOptions.CREATOR.createFromParcel(source);
            }
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (type) {
            case 0: return new ActivityResult[size];
            case 1: return new PendingIntentRequest[size];
            case 2: return new ParcelableCounter[size];
            case 3: return new ParcelableFlagHolder[size];
            case 4: return new ParcelableValue[size];
            case 5: return new ParcelableRecord[size];
            case 6: return new ParcelableItem[size];
            case 7: return new ParcelableText[size];
            case 8: return new ParcelableCollection[size];
            case 9: return new ParcelableSummary[size];
            case 10: return new ParcelableRange[size];
            case 11: return new ParcelableIndexedRange[size];
            case 12: return new ParcelableIndexedList[size];
            case 13: return new ParcelImpl[size];
            case 14: return new ReceiptParcel[size];
            case 15: return new ParcelableAccountRequest[size];
            case 16: return new ParcelableTokenInfo[size];
            case 17: return new ParcelableKeyInfo[size];
            case 18: return new ParcelableFlag[size];
            case 19: return new ParcelableAuthRequest[size];
            case 20: return new ParcelableIntentResult[size];
            case 21: return new ParcelableAccountData[size];
            case 22: return new ParcelableSpec[size];
            case 23: return new ParcelableIntentHolder[size];
            case 24: return new ParcelableCredentialData[size];
            case 25: return new ParcelableCredentialRequest[size];
            case 26: return new ParcelableBundleHolder[size];
            case 27: return new SignInConfiguration[size];
            case 28: return new GoogleSignInAccount[size];
            default: return new GoogleSignInOptions[size];
        }
    }
}
