package jalrarix.sdk4.libkeymanagerbinder;

import android.content.Context;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import jalrarix.sdk4.keymanager.IKeyManagerService;

/**
 * Thin client over the key manager service. Each method forwards to the shared static service and
 * returns its status code unchanged. RemoteException reaches the caller everywhere except in the
 * constructor.
 */
public class Key extends BaseBinder {
    // define return result
    public static final byte PIN_QUIT_SUCCESS =             (byte)0x00;// success
    /**
     * PIN_QUIT_SUCCESS and PIN_QUIT_NOUPLOAD are both 0x00, so a zero result cannot tell the two
     * apart by value alone.
     */
    public static final byte PIN_QUIT_CANCEL =              (byte)0xFC;// user cancel
    public static final byte PIN_QUIT_BYPASS =              (byte)0xF5;// bypass
    public static final byte PIN_QUIT_TIMEOUT =             (byte)0xFB;// time out
    public static final byte PIN_QUIT_NOUPLOAD =            (byte)0x00;// do not need to upload
    public static final byte PIN_QUIT_PAINUPLOAD =          (byte)0x01;// upload PAN
    public static final byte PIN_QUIT_PINBLOCKUPLOAD =      (byte)0x02;// upload PIN Block
    public static final byte PIN_QUIT_ERROR =               (byte)0xF6;// PIN Pad Error
    public static final byte PIN_QUIT_ERRORPAN =            (byte)0xF2;// PAN Error


    //define KEY_PROTECT_ZERO  keymanager library: TAK/TMK is not encrypt
    public static final byte KEY_PROTECT_ZERO =             (byte)0x0;
    //define KEY_PROTECT_TLK  keymanager library: TAK/TMK is encrypted with TLK
    public static final byte KEY_PROTECT_TLK =              (byte)0x1;
    //define KEY_PROTECT_TMK  keymanager library: TAK/TMK is encrypted with TMK
    public static final byte KEY_PROTECT_TMK =              (byte)0x3;

    //define KEY_REQUEST_TLK   requested TLK key type
    public static final byte KEY_REQUEST_TLK =              (byte)0x1;
    //define KEY_REQUEST_TMK   requested  TMK key type
    public static final byte KEY_REQUEST_TMK =              (byte)0x3;
    //define KEY_REQUEST_IPEK  requested IPEK  key type
    public static final byte KEY_REQUEST_IPEK =             (byte)0x4;
    //define KEY_REQUEST_KBPK  requested KBPK  key type
    public static final byte KEY_REQUEST_KBPK =             (byte)0x5;
    //define KEY_REQUEST_PEK  requested PEK  key type
    public static final byte KEY_REQUEST_PEK =              (byte)0x8;
    //define KEY_REQUEST_DEK  requested DEK  key type
    public static final byte KEY_REQUEST_DEK =              (byte)0x9;
    //define KEY_REQUEST_MAK  requested MAK  key type
    public static final byte KEY_REQUEST_MAK =              (byte)0xA;

    //define KEY_REQUEST_DDEK  requested DDEK  key type
    public static final byte KEY_REQUEST_DDEK =              (byte)0x19;
    //define KEY_REQUEST_DMAK  requested DMAK  key type
    public static final byte KEY_REQUEST_DMAK =              (byte)0x1A;

    //define PIN_CMD_PREPARE  PIN CMD
    public static final byte PIN_CMD_PREPARE =              (byte)0x1;
    //define PIN_CMD_UPDATE
    public static final byte PIN_CMD_UPDATE =               (byte)0x2;
    //define PIN_CMD_QUIT
    public static final byte PIN_CMD_QUIT =                 (byte)0x3;
    //define PIN_PREPARE_ONLINE    first input pin
    public static final byte PIN_PREPARE_ONLINE =           (byte)0x1;
    //define PIN_PREPARE_OFFLINE
    public static final byte PIN_PREPARE_OFFLINE =          (byte)0x2;
    //define PIN_PREPARE_APASSWORD
    public static final byte PIN_PREPARE_APassword =        (byte)0x11;
    //define PIN_PREPARE_BPASSWORD
    public static final byte PIN_PREPARE_BPAssword =        (byte)0x12;

    //define PIN_PREPARE_APASSWORDNEW
    public static final byte PIN_PREPARE_APAsswordNew =     (byte)0x21;
    //define PIN_PREPARE_BPASSWORDNEW
    public static final byte PIN_PREPARE_BPAsswordNew =     (byte)0x22;


    //define PMK_UPDATE_KEYINDEX
    public static final byte PMK_UPDATE_KEYINDEX =          (byte)0x1;
    //define PMK_UPDATE_KEYLEN
    public static final byte PMK_UPDATE_KEYLEN =            (byte)0x10;
    //define PMK_UPADATE_KEYTYPE
    public static final byte PMK_UPADATE_KEYTYPE =          (byte)0x1;

    private static final String TAG = "Key Jar";
    private Context context;
 
    /**
     * The pool is bound through getInstance before the query, because queryBinder returns null
     * until a pool is bound. mService is static, so every Key shares the binder set last here.
     */
    public Key(Context context) {
        this.context = context;
        getInstance(context);
        IBinder binder = queryBinder(BINDER_NONE);
        mService = IKeyManagerService.Stub.asInterface(binder);

        // Outside an incoming binder call, getCallingUid returns this process's own uid, so
        // pkgName is normally this app's own package name. getNameForUid returns null for a uid it
        // does not know.
        pkgName = context.getPackageManager().getNameForUid(Binder.getCallingUid());
        try {
            // SDKLogStatus(0) only reads the status: a result of 1 turns MLog on and anything else
            // turns it off. If the call throws, debug_flag keeps its initial true.
            if( mService.SDKLogStatus(0) == 1) {
                debug_flag = true;
            }else {
                debug_flag = false;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        try {
            // The name found above is sent to the service. A failure here is only printed, and
            // construction still completes.
            setPackageName(pkgName);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    /**
     * These initializers run before the constructor body even though they are declared after it,
     * so the constructor overwrites pkgName and debug_flag rather than having them reset.
     */
    private String pkgName="";
    private boolean debug_flag = true;
    /**
     * Output depends on the debug_flag read at construction, not on later OpenSDKLog or
     * CloseSDKLog calls.
     */
    private void MLog(String msg)
    {
        if(debug_flag) {
            Log.i(TAG, msg);
        }
    }
    /**
     * @brief  set Package Name
     * @param[in] packageName packet name
     */
    public void setPackageName(String packageName) throws RemoteException {
        mService.setPackageName(packageName);
    }
    /**
     * @brief Update the key to the PED
     * @param[in] KeyType Type of key to be update,should refer to macro definition "KEY_REQUEST_XXX"
     * @param[in] EncryptKeyType Type of the key used to protect the key to be updated
     * @param[in] CertData  Certificate verification information
     * @param[in] key The key data
     * @param[in] isCheck Whether the check value is verified
     * @param[in] checkvallen Length of the check value
     * @param[in] checkval   Check value
     * @param[in] packageName indicates the package name of the user, You can call this interface to update the keys of other package names.  If the user passes null, it is the current default package name.If the user passes a value,the user passes in the package name, that minus the user passes in the package name of the key.In this case, the permission to delete keys of other package names is required.
     * @param[in] specifyId       The specified key id
     * @retval  0 : success
     * @retval  OTHER : fail
     */
    public int updateKeyEx(int KeyType,
                         int EncryptKeyType,
                         byte[] CertData,
                         byte[] key,
                         boolean isCheck,
                         int checkvallen,
                         byte[] checkval,
                         String packageName,
                         int specifyId)throws RemoteException {
        MLog("------ updateKeyEx ------");
        return mService.updateKeyEx (KeyType, EncryptKeyType,
                CertData, key, isCheck,
                checkvallen, checkval, packageName, specifyId);
    }

    /**
     * Takes the same parameters as updateKeyEx, but the remote method wants them in another order:
     * packageName second, then checkvallen and checkval before isCheck. Keep this mapping in step
     * when either signature changes.
     */
    public int UpdateKeyEx_br(int KeyType,
                         int EncryptKeyType,
                         byte[] CertData,
                         byte[] key,
                         boolean isCheck,
                         int checkvallen,
                         byte[] checkval,
                         String packageName,
                         int specifyId)throws RemoteException {
        MLog("------ UpdateKeyEx_br ------");

        return mService.UpdateKeyEx_br(KeyType,packageName,EncryptKeyType,CertData, key, checkvallen,checkval,isCheck,specifyId);
    }

    /**
     * @brief  Update the key to the PED
     * @param[in] KeyType Type of key to be update,should refer to macro definition "KEY_REQUEST_XXX"
     * @param[in] Algorithm The encryption algorithm type of the new key to be updated.
     * @param[in] EncryptKeyType Type of the key used to protect the key to be updated
     * @param[in] CertData Certificate verification information
     * @param[in] key The key data
     * @param[in] isCheck Whether the check value is verified
     * @param[in] checkvallen Length of the check value
     * @param[in] checkval Check value
     * @param[in] packageName indicates the package name of the user, You can call this interface to update the keys of other package names.
     *  If the user passes null, it is the current default package name.if the user passes a value,the user passes in the package name,
     *  that minus the user passes in the package name of the key.In this case, the permission to delete keys of other package names is required.
     * @param[in] specifyId   The specified key id
     * @retval  0 : success
     * @retval  OTHER : fail
     */
    public int updateKeyWithAlgorithm(int KeyType, int Algorithm, int EncryptKeyType, byte[] CertData,
                                      byte[] key, boolean isCheck,
                                      int checkvallen, byte[] checkval,
                                      String packageName,
                                      int specifyId) throws RemoteException {
        MLog("------ updateKeyWithAlgorithm ------");
        return mService.updateKeyWithAlgorithm(
                KeyType, Algorithm ,
                EncryptKeyType, CertData, key,isCheck,
                checkvallen, checkval, packageName, specifyId);
    }

    /**
     * Forwards to the plain remote updateKeyWithAlgorithm, but only for key types 0x08, 0x09 and
     * 0x19 (KEY_REQUEST_PEK, KEY_REQUEST_DEK, KEY_REQUEST_DDEK). A MAK (0x0A) or DMAK (0x1A), for
     * example, gets -98 back.
     */
    public int updateKeyWithAlgorithm_br(int KeyType, int Algorithm, int EncryptKeyType, byte[] CertData,
                                         byte[] key, boolean isCheck,
                                         int checkvallen, byte[] checkval,
                                         String packageName,
                                         int specifyId)throws RemoteException {

        MLog("------ updateKeyWithAlgorithm_br ------");
        int result;

        // only PEK, DEK and DDEK are accepted here
        if(KeyType == 0x08 || KeyType == 0x09|| KeyType == 0x19 ){
            result =  mService.updateKeyWithAlgorithm( KeyType,Algorithm,EncryptKeyType, CertData,key,
                    isCheck,checkvallen,checkval,packageName,specifyId);
        }else{
            // This value is produced locally; the service is never contacted, so no key is
            // changed.
            result = -98;
        }
        return result;
    }

    /**
     * @brief  Erase revious keys
     * @retval  0 : success
     * @retval  OTHER : fail
     */
    public int erasePED()throws RemoteException {
        MLog("------ erasePED ------");
        return mService.erasePED();
    }

    /**
     * @brief  check key exits in PED
     * @param[in]  packageName Indicates the package name of the user. The default package name of the user is used when null is passed in. If the package name is passed in, the user needs to pass in the package name, which is the user needs to pass in the package name of the key, in this case, the permission to read keys of other package names is required.
     * @param[in]  keyType type of key, should refer to macro definition "KEY_REQUEST_XXX"
     * @retval  0 : have key
     * @retval  OTHER : error or no
     */
    public int checkKeyExist(String packageName, int keyType)throws RemoteException {
        MLog("------ checkKeyExist ------");
        // Zero means the key is present, unlike most methods here, where zero means success.
        return mService.checkKeyExist(packageName, keyType);
    }

    /**
     * @brief  updateMasterKey
     * @param[in] masterKeyIndex master key index
     * @param[in] masteKeyData key data
     * @retval  0 : success
     * @retval  OTHER : fail
     */
    public int pinpadUpdateMasterKey(int masterKeyIndex,
                                     String masteKeyData)throws RemoteException {
        MLog("------ pinpadUpdateMasterKey ------");

        return mService.pinpadUpdateMasterKey(masterKeyIndex, masteKeyData);
    }
    /**
     * @brief  update Working Key
     * @param[in] MKIndex master key index
     *
     * @param[in] TDKIndex TDK KEY INDEX
     * @param[in] TDKLen encrypt length of TDK Array
     * @param[in] TDKData encrypt data of TDK Array
     * @param[in] TDKChv value of checkValue of TDK
     *
     * @param[in] MAKIndex MAC KEY INDEX
     * @param[in] MAKLen encrypt length of MAK Array
     * @param[in] MAKData encrypt data of MAK Array
     * @param[in] MAKChv value of checkValue of MAK
     *
     * @param[in] PIKIndex PIN KEY INDEX
     * @param[in] PIKLen encrypt length of PIK Array
     * @param[in] PIKData encrypt data of PIK Array
     * @param[in] PIKChv value of checkValue of PIK
     * @retval  0 : success
     * @retval  OTHER : fail
     */
    public int UpdateWorkingKey(int MKIndex,
                                int TDKIndex,int TDKLen,byte[] TDKData, byte[] TDKChv,
                                int MAKIndex,int MAKLen,byte[] MAKData, byte[] MAKChv,
                                int PIKIndex,int PIKLen,byte[] PIKData, byte[] PIKChv)throws RemoteException {
        MLog("------ UpdateWorkingKey ------");

        // The three keys travel as groups of index, length, data and check value, in TDK, MAK, PIK
        // order, and the remote method takes them in that same order.
        return mService.UpdateWorkingKey(MKIndex,
                TDKIndex, TDKLen, TDKData,TDKChv,
                MAKIndex, MAKLen, MAKData, MAKChv,
                PIKIndex, PIKLen, PIKData, PIKChv);
    }
    /**
     * @brief Inject KTK into the PED
     * @param[in] Algorithm            The encryption algorithm type of the new key to be updated,refer to usage description.
     * @param[in] KeyType              KeyType of the new key to be updated,    refer to usage description
     * @param[in] KeyIndex             KeyIndex of the new key to be updated
     * @param[in] ProtectKeyType       The type of the key used to encrypt the new key to be updated
     * @param[in] ProtectKeyIndex      The index of the key used to encrypt the new key to be updated
     * @param[in] KeyLength            Length of KeyData
     * @param[in] KeyData              The ciphertext of the source key
     * @param[in] InputChecksumLength            Length of InputChecksum
     * @param[in] InputChecksum              KCV (Key Check Value) of the Key to be updated
     * @param[in] OutputShecksumLengh            The storage space length to return KCV
     * @param[in] KTKLength            Length of KTKData
     * @param[in] KTKData              The KTK Key Block Data
     * @param[in] KTKChecksumLength            Length of KTKChecksum
     * @param[in] KTKChecksum          KTK KCV (Key Check Value)
     * @param[out] OutputShecksum            PED returned KCV after the key is updated.
     * @param[in] PackageName                the package name of the user. You can call this interface to update the keys of other package names.
     *                                       If the user passes null, it is the current default package name.
     *                                       If the user passes a value,the user passes in the package name,
     *                                       that minus the user passes in the package name of the key.
     *                                       In this case, the permission to delete keys of other package names is required.
     * @return          0 Successful, Non-0 failed
     */
    public int InjectKTK(int Algorithm, int KeyType, int KeyIndex, int ProtectKeyType, int ProtectKeyIndex,
                         int KeyLength, byte[]  KeyData,int InputChecksumLength, byte[] InputChecksum,int OutputShecksumLengh,
                         int KTKLength, byte[] KTKData, int KTKChecksumLength, byte[] KTKChecksum, byte[] OutputShecksum,
                         String PackageName)throws RemoteException {
        MLog("------ InjectKTK ------");
        // Arguments pass in declaration order, so the output buffer OutputShecksum comes just
        // before PackageName.
        return mService.InjectKTK( Algorithm,  KeyType, KeyIndex, ProtectKeyType, ProtectKeyIndex,
                KeyLength, KeyData, InputChecksumLength, InputChecksum, OutputShecksumLengh,
                KTKLength, KTKData, KTKChecksumLength, KTKChecksum, OutputShecksum,
                PackageName);
    }
    /**
     * @brief 将KTK注入PED
     * @param[in] parameters 参照InjectKTKParameters定义
     * @return PED_RET_OK（0）:成功 OTHER:失败
     */
    public int InjectKTK(InjectKTKParameters parameters) throws RemoteException {
        MLog("------ InjectKTK InjectKTKParameters ------");
        int result;
        // A null parameters object returns -1 without contacting the service.
        if(parameters == null)
        {
            MLog("parameters is null");
            result = -1;
        }
        else
        {
            // Field names differ from the long overload: AlgorithmType feeds Algorithm and
            // OutputChecksumLength feeds OutputShecksumLengh.
            result = mService.InjectKTK( parameters.AlgorithmType,  parameters.KeyType, parameters.KeyIndex,
                    parameters.ProtectKeyType, parameters.ProtectKeyIndex,
                    parameters.KeyLength, parameters.KeyData,
                    parameters.InputChecksumLength, parameters.InputChecksum,
                    parameters.OutputChecksumLength,
                    parameters.KTKLength, parameters.KTKData, parameters.KTKChecksumLength, parameters.KTKChecksum,
                    parameters.OutputChecksum, parameters.PackageName);
        }
        return result;
    }
    /**
     * @brief Import IKSN
     * @param[in] packageName Indicates the user's package name
     * @param[in] IKSNLength Length of injected IKSN
     * @param[in] IKSNData The injects IKSN data
     * @retval  0 : success
     * @retval  OTHER : fail
     */
    public int InjectIKSN(String packageName, int IKSNLength, byte[] IKSNData)throws RemoteException {
        MLog("------ InjectIKSN ------");
        return mService.InjectIKSN(packageName, IKSNLength, IKSNData);
    }
    /**
     * KSNData and KSNPacketSize are caller-allocated arrays handed straight to the service;
     * nothing is sized here.
     */
    public int GetKSN(String PackageName, byte[] KSNData, int[] KSNPacketSize)throws RemoteException {
        MLog("------ GetKSN ------");
        return mService.GetKSN(PackageName, KSNData, KSNPacketSize);
    }
    public int IncreaseKSN(String PackageName)throws RemoteException {
        MLog("------ IncreaseKSN ------");
        return mService.IncreaseKSN(PackageName);
    }

    public int updateDeviceKey() throws RemoteException {
        MLog("------ updateDeviceKey ------");
        // The public name differs from the remote one: this calls updateDeviceKeyEx with no
        // arguments.
        return mService.updateDeviceKeyEx();
    }
    /**
     * @brief  Update the key to the PED
     * @param[in] KeyType Type of key to be update,should refer to macro definition "KEY_REQUEST_XXX"
     * @param[in] EncryptKeyType Type of the key used to protect the key to be updated
     * @param[in] CertData Certificate verification information
     * @param[in] key The key data
     * @param[in] isCheck Whether the check value is verified
     * @param[in] checkvallen Length of the check value
     * @param[in] checkval Check value
     * @param[in] packageName indicates the package name of the user, You can call this interface to update the keys of other package names.
     *  If the user passes null, it is the current default package name.if the user passes a value,the user passes in the package name,
     *  the user passes in the package name of the key.In this case, the permission to update keys for other package names is required.
     * @param[in] otherPackageName indicates the package name of the key(user decryption key).
     * @param[in] specifyId   The specified key id
     * @retval  0 : success
     * @retval  OTHER : fail
     */
    public int updateKeyEx(int KeyType, int EncryptKeyType, byte[] CertData, byte[] key,
                           boolean isCheck, int checkvallen, byte[] checkval, String packageName,
                           String otherPackageName, int specifyId) throws RemoteException {
        MLog("------ updateKeyEx ------");

        // The extra otherPackageName routes the call to the remote _ByOtherKeyName variant. The
        // remaining arguments keep the order of the nine-argument overload.
        return mService.updateKeyEx_ByOtherKeyName(KeyType, EncryptKeyType, CertData, key,
                isCheck, checkvallen, checkval, packageName, otherPackageName, specifyId);
    }

    /**
     * @brief  Update the key to the PED
     * @param[in] KeyType Type of key to be update,should refer to macro definition "KEY_REQUEST_XXX"
     * @param[in] Algorithm The encryption algorithm type of the new key to be updated.
     * @param[in] EncryptKeyType Type of the key used to protect the key to be updated
     * @param[in] CertData Certificate verification information
     * @param[in] key The key data
     * @param[in] isCheck Whether the check value is verified
     * @param[in] checkvallen Length of the check value
     * @param[in] checkval   Check value
     * @param[in] packageName indicates the package name of the user, You can call this interface to update the keys of other package names.
     *  If the user passes null, it is the current default package name.if the user passes a value,the user passes in the package name,
     *  the user passes in the package name of the key.In this case, the permission to update keys for other package names is required.
     * @param[in] otherPackageName indicates the package name of the key(user decryption key).
     * @param[in] specifyId       The specified key id
     * @retval  0 : success
     * @retval  OTHER : fail
     */
    public int updateKeyWithAlgorithm(int KeyType, int Algorithm,
                                      int EncryptKeyType, byte[] CertData, byte[] key,
                                      boolean isCheck, int checkvallen, byte[] checkval,
                                      String packageName, String otherPackageName, int specifyId) throws RemoteException {
        MLog("------ updateKeyWithAlgorithm ------");

        // Adding otherPackageName routes the call to updateKeyWithAlgorithm_ByOtherKeyName; the
        // ten-argument overload calls the plain remote method instead.
        return mService.updateKeyWithAlgorithm_ByOtherKeyName(KeyType, Algorithm,
                EncryptKeyType, CertData, key, isCheck, checkvallen, checkval, packageName,
                otherPackageName, specifyId);
    }

    /**
     * @brief Check key display value
     * @param[in] packageName indicates the user's package name
     * @param[in] keytype    type of key
     * @param[in] keyIndex    key index
     * @param[out] KCVData    KCV data
     * @param[out] KCVDataLen length of KCV data
     * @retval  0 : success
     * @retval  OTHER : fail
     */
    public int getKeyKCV(String packageName, int keytype, int keyIndex, byte[] KCVData, int[] KCVDataLen) throws RemoteException
    {
        MLog("------ getKeyKCV ------");
        int result;

        // The remote method is named Get_keyKCV. KCVData and KCVDataLen are caller-supplied arrays
        // passed through as given.
        result = mService.Get_keyKCV(packageName,keytype,keyIndex,KCVData,KCVDataLen);

        return result;
    }
    /**
     * @brief Generate ras key
     * @param[in]  indexProcessMode index process mode
     * @param[in] keyIndex key index
     * @param[in] keyLen key length
     * @param[out] outKeyCipher output data
     * @param[out] outKCVBuffLen length of outKeyCipher
     * @retval  0 : success
     * @retval  OTHER : fail
     */
    public int generateRSAKeyTest(int indexProcessMode, int keyIndex, int keyLen, byte[] outKeyCipher, int[] outKCVBuffLen) throws RemoteException
    {
        MLog("------ generateRSAKeyTest ------");
        int result;
        result = mService.generateRSAKeyTest(indexProcessMode, keyIndex, keyLen, outKeyCipher, outKCVBuffLen);
        return result;
    }
    /**
     * @brief Execute RSA algorithm
     * @param[in] keyType key type
     * @param[in] arithmeticType arithmetic type
     * @param[in] fillMode fill mode
     * @param[in] inDataLen input data length
     * @param[in] inData input data
     * @param[out] outData RSA algorithm result
     * @param[out] outDataLen length of outData
     *
     * @retval  0 : success
     * @retval  OTHER : fail
     */
    public int performRSAOperationTest(int keyType, int arithmeticType, int fillMode, int inDataLen,
                                       byte[] inData, byte[] outData, int[] outDataLen) throws RemoteException
    {
        MLog("------ performRSAOperationTest ------");
        return mService.performRSAOperationTest(keyType, arithmeticType, fillMode, inDataLen,
                inData, outData, outDataLen);
    }
    /**
     * @brief 将IPEK密钥灌入到PED中
     * @param[in] AlgorithmType 注入密钥的算法类型
     * @param[in] IPEKLength 密钥的长度
     * @param[in] IPEKData IPEK密钥的密文
     * @param[in] InputCV 密钥校验值
     * @return PED_RET_OK（0）:成功 OTHER:失败
     */
    public int InjectIPEKByKEK(int AlgorithmType, int IPEKLength, byte[] IPEKData, int InputCVLength, byte[] InputCV, String PackageName)throws RemoteException
    {
        MLog("------ InjectIPEKByKEK ------");
        return mService.InjectIPEKByKEK(AlgorithmType, IPEKLength, IPEKData, InputCVLength, InputCV, PackageName);
    }

    /**
     * SDKLogStatus takes an operation code: 0 reads the status, as the constructor does, 1 opens
     * and 2 closes. Opening or closing does not change debug_flag in existing Key objects, so MLog
     * follows the change only in objects built afterwards.
     */
    public int  OpenSDKLog()throws RemoteException
    {
        return mService.SDKLogStatus(1);
    }
    public int  CloseSDKLog()throws RemoteException
    {
        return mService.SDKLogStatus(2);
    }
    public int  GetSDKLogStatus()throws RemoteException
    {
        return mService.SDKLogStatus(0);
    }
    /**
     * Like the other methods from OpenSDKLog onward, this forwards without an MLog trace; only
     * deleteKeyByPackageName logs.
     */
    public int ImportRSAPubKey(int indexProcessMode, int keyIndex, int keyLen, byte[] KeyModulus, int KeyPubExp,byte[] outKeyIndex)throws RemoteException
    {
        return mService.ImportRSAPubKey(indexProcessMode, keyIndex, keyLen, KeyModulus,KeyPubExp, outKeyIndex);
    }

    public int  EraseAsymKey(int KeyType)throws RemoteException
    {
        return mService.EraseAsymKey(KeyType);
    }

    public int performRSAOperation(int keyType, int keyIndex, int arithmeticType, int fillMode, int inDataLen, byte[] inData, byte[] outData, int[] outDataLen)throws RemoteException
    {
        return mService.performRSAOperation(keyType, keyIndex, arithmeticType, fillMode, inDataLen, inData, outData, outDataLen);
    }
    public int getKeysName(int keyType, String[] packageName)throws RemoteException
    {
        return mService.getKeysName(keyType, packageName);
    }

    public int injectKeyBlock(String packageName, int keyBlockLen, byte[] keyBlockBuff)throws RemoteException
    {
        return mService.injectKeyBlock(packageName, keyBlockLen, keyBlockBuff);
    }

    public int writeFNXURN(String content)throws RemoteException
    {
        return mService.writeFNXURN(content);
    }
    public String  readFNXURN()throws RemoteException
    {
        return mService.readFNXURN();
    }
    public int deleteFNXURN()throws RemoteException
    {
        return mService.deleteFNXURN();
    }
    public int deleteKeyByPackageName(java.lang.String packageName,int keytype)throws RemoteException
    {
        MLog("------ deleteKeyByPackageName ------");
        return mService.deleteKeyByPackageName(packageName,keytype);
    }
}
