package sdk4.jalrarix.libemvbinder;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import jalrarix.sdk4.emv.ICallbackListener;
import jalrarix.sdk4.emv.IEmvCoreInterface;
import jalrarix.sdk4.emv.adp.AmexAID;
import jalrarix.sdk4.emv.adp.AmexCAPK;
import jalrarix.sdk4.emv.adp.AmexCAPKRevoke;
import jalrarix.sdk4.emv.adp.AmexDRL;
import jalrarix.sdk4.emv.adp.AmexExceptPAN;
import jalrarix.sdk4.emv.adp.AmexTermParam;
import jalrarix.sdk4.emv.adp.DPASAID;
import jalrarix.sdk4.emv.adp.DPASTermParam;
import jalrarix.sdk4.emv.adp.ProcCLTransListener;
import jalrarix.sdk4.emv.adp.PureAID;
import jalrarix.sdk4.emv.adp.PureTermParam;
import jalrarix.sdk4.emv.adp.TransInput;
import jalrarix.sdk4.emv.jspeedy.JSpeedyAID;
import jalrarix.sdk4.emv.jspeedy.JSpeedyCAPK;
import jalrarix.sdk4.emv.jspeedy.JSpeedyException;
import jalrarix.sdk4.emv.jspeedy.JSpeedyRevoke;
import jalrarix.sdk4.emv.mir.MirAID;
import jalrarix.sdk4.emv.mir.MirCAPK;
import jalrarix.sdk4.emv.mir.MirCAPKRevoke;

public class EmvCore extends EmvBinder {

    /**
     * This is returned locally when a required array is null, before any remote call. It is the
     * same value the service uses for failure, so callers cannot tell the two cases apart.
     */
    private static final int ERROR = -1;

    /**
     * The service interface is resolved once, here. Every method below dereferences
     * mIEmvCoreInterface without a null check, so a failed lookup only shows up as a
     * NullPointerException on the first call.
     */
    public EmvCore(Context context){
        getInstance(context);
        // binder of the EMV core service
        IBinder b = queryBinder(BINDER_CORE);
        // Stub.asInterface returns null for a null binder, so mIEmvCoreInterface stays null if the
        // query finds nothing.
        mIEmvCoreInterface = IEmvCoreInterface.Stub.asInterface(b);
    }

    /**
     * init EMV module
     *
     * @return 0=succ, -1:fail
     * @throws RemoteException
     */
    public int init() throws RemoteException {
        return mIEmvCoreInterface.init();
    }


    /**
     * add EMV CA public key
     *
     * @param capkdata format:
     *                 byte capkIndex;
     *                 byte rid[5];
     *                 byte exponentLen;//01 or 03
     *                 byte exponent[3];
     *                 byte modulusLen;
     *                 byte modulus[248];
     *                 byte ca_sha[20];
     * @return 0=succ, other code=fail
     * @throws RemoteException
     */
    public int addCAPK(byte[] capkdata) throws RemoteException {
        int ret = ERROR;
        // A null array returns -1 without reaching the service.
        if (null == capkdata)
            return ret;
        // The length sent to the service is the whole array, so the array must be sized exactly to
        // the record. With the documented layout, 1+5+1+3+1+248+20 gives 279 bytes. Any trailing
        // bytes are sent as part of the record.
        int capkdatalen = capkdata.length;
        ret = mIEmvCoreInterface.addCapk(capkdata, capkdatalen);
        return ret;
    }

    /**
     * add AID
     *
     * @param aid see EMVParamData.h, AID_t
     * @return 0=succ, other=fail
     * @throws RemoteException
     */
    public int addAID(byte[] aid) throws RemoteException {
        int ret = ERROR;
        if (null == aid)
            return ret;
        // As with addCAPK, the length is the array length, so unused trailing bytes are passed to
        // the service too.
        int aidlen = aid.length;
        ret = mIEmvCoreInterface.addAID(aid, aidlen);
        return ret;
    }

    /**
     * del all AID
     *
     * @return 0=succ
     * @throws RemoteException
     */
    public int delAllAID() throws RemoteException {
        int ret = ERROR;
        ret = mIEmvCoreInterface.delAllAID();
        return ret;
    }

    /**
     * delete all CA public key
     *
     * @return 0=succ
     * @throws RemoteException
     */
    public int delAllCAPK() throws RemoteException {
        int ret = ERROR;
        ret = mIEmvCoreInterface.delCapkAll();
        return ret;
    }

    /**
     * set EMV parameter
     *
     * @param emvParam see EMV_PARAM_t
     * @throws RemoteException
     */
    public void setParam(byte[] emvParam) throws RemoteException {
        // A null array is ignored silently; this method is void, so it reports no status at all.
        if (null == emvParam)
            return;
        int datalen = emvParam.length;
        mIEmvCoreInterface.setParam(emvParam, datalen);
    }

    /**
     * get EMV parameter
     *
     * @param emvParam see EMV_PARAM_t
     * @param len
     * @throws RemoteException
     */
    public void getParam(byte[] emvParam, int[] len) throws RemoteException {
        // Both arrays go to the service as they are, with no null check. The caller supplies the
        // buffer, and the one-element len array is how the service reports a length back.
        mIEmvCoreInterface.getParam(emvParam, len);
    }

    /**
     * get emv tag
     *
     * @param tag
     * @param data
     * @param datalen
     * @return
     * @throws RemoteException
     */
    public int getTLV(int tag, byte[] data, int[] datalen) throws RemoteException {
        // data and datalen are caller-supplied output holders and are passed through unchecked.
        return mIEmvCoreInterface.getTLV(tag, data, datalen);
    }

    /**
     * set emv tag
     *
     * @param tag
     * @param data
     * @return
     * @throws RemoteException
     */
    public int setTLV(int tag, byte[] data) throws RemoteException {
        // Only data is checked here. A null array returns -1, and otherwise the length always
        // equals data.length.
        if (null == data) {
            return ERROR;
        }
        int datalen = data.length;
        return mIEmvCoreInterface.setTLV(tag, data, datalen);
    }

    /**
     * Transaction initialization (set default parameters)
     *
     * @throws RemoteException
     */
    public void transInit() throws RemoteException {
        mIEmvCoreInterface.transInit();
    }

    /**
     * EMV card issuing application selection
     *
     * @return 0=succ, -4=No application available on the card; -5=EMV module may not be initialized or other error
     * @throws RemoteException
     */
    public int appSel(int nInSlot, int ulInTransNo, ICallbackListener emvcallback) throws RemoteException {
        return mIEmvCoreInterface.appSel(nInSlot, ulInTransNo, emvcallback);
    }

    /**
     * application selection for reading the transaction log
     *
     * @param nInSlot
     * @param emvcallback
     * @return
     * @throws RemoteException
     */
    public int AppSelForLog(int nInSlot, ICallbackListener emvcallback) throws RemoteException {
        return mIEmvCoreInterface.AppSelForLog(nInSlot, emvcallback);
    }

    /**
     * read record data
     *
     * @return 0=succ other=fail
     * @throws RemoteException
     */
    public int readAppData(ICallbackListener emvcallback) throws RemoteException {
        return mIEmvCoreInterface.readAppData(emvcallback);
    }

    /**
     * card authentication
     *
     * @return 0=succ other=fail
     * @throws RemoteException
     */
    public int cardAuth() throws RemoteException {
        return mIEmvCoreInterface.cardAuth();
    }

    /**
     * get term path
     *
     * @return TRANS_PATH_EMV 0x0001
     * TRANS_PATH_QPBOC 0x0002;
     * TRANS_PATH_PBOC 0x0003;
     * TRANS_PATH_EXIT 0x0004;
     * TRANS_PATH_ERR 0x0100;
     * @throws RemoteException
     */
    public int getPath() throws RemoteException {
        return mIEmvCoreInterface.getPath();
    }

    /**
     * EMV contact transaction
     *
     * @return 0=succ other=fail
     * @throws RemoteException
     */
    public int procTrans(ICallbackListener emvcallback) throws RemoteException {
        return mIEmvCoreInterface.procTrans(emvcallback);
    }

    /**
     * EMV contact transaction (non-blocking call)
     * this interface use with "onlineResults"
     *
     * @param emvcallback
     * @return
     * @throws RemoteException
     */
    public int procContactTransNoBlock(ICallbackListener emvcallback) throws RemoteException {
        // This is the first half of a contact transaction. procContactTransOnlineResults continues
        // it after the online step.
        return mIEmvCoreInterface.procTransNoBlock(emvcallback);
    }

    /**
     * get EMV contact transaction (non-blocking call) result
     *
     * @param onlineResults
     * @param emvcallback
     * @return
     * @throws RemoteException
     */
    public int procContactTransOnlineResults(OnlineResults onlineResults, ICallbackListener emvcallback)
            throws RemoteException {
        // toSP is called without a null check, so a null onlineResults throws NullPointerException
        // before the service is reached.
        byte[] data = onlineResults.toSP();
        // data.length is sent as the count, so the count always matches the serialized bytes.
        return mIEmvCoreInterface.processingOnlineResults(data, data.length, emvcallback);
    }

    /**
     * EMV contactless transaction (non-blocking call), you can call "procContactlessTransOnlineResults()" to continue.
     *
     * @param emvcallback
     * @return
     * @throws RemoteException
     */
    public int procContactlessTransNoBlock(ICallbackListener emvcallback) throws RemoteException {
        // This is the first half of a contactless transaction, continued by
        // procContactlessTransOnlineResults. procContactlessTransNoCVMNoOnline does not take that
        // second step.
        return mIEmvCoreInterface.procContectlessTransNoBlock(emvcallback);
    }

    /**
     * EMV contactless no cvm no online transaction (non-blocking call), You don't need to call "procContactlessTransOnlineResults()" to continue.
     *
     * @param emvcallback
     * @return
     * @throws RemoteException
     */
    public int procContactlessTransNoCVMNoOnline(ICallbackListener emvcallback) throws RemoteException {
        return mIEmvCoreInterface.procContectlessTransNoCVMNoOnline(emvcallback);
    }

    /**
     * EMV contactless transaction (non-blocking call), finish the second half, finish the transaction, return "procContactlessTransNoBlock" result
     *
     * @param onlineResults
     * @param emvcallback
     * @return
     * @throws RemoteException
     */
    public int procContactlessTransOnlineResults(OnlineResults onlineResults, ICallbackListener emvcallback) throws RemoteException {
        // The serialized onlineResults goes to processingCLOnlineResults, which is the contactless
        // counterpart of the contact call above.
        byte[] data = onlineResults.toSP();
        return mIEmvCoreInterface.processingCLOnlineResults(data, data.length, emvcallback);
    }

    /**
     * EMV QPBOC pre-transaction processing (non-blocking call) before PBOC transaction
     * 1, call procQPBOCTrans() interface if the interface returns TRANS_PATH_QPBOC;
     * 2, contactless chip PBOC transaction, just call procTrans() interface.
     *
     * @param emvcallback
     * @return EMVLIB_ERR_PATH = -7 is not a contactless chip card, can use other interfaces to process the transaction;
     * TRANS_PATH_QPBOC = 2  contactless chip card QPBOC transaction
     * TRANS_PATH_PBOC 0x0003 contactless PBOC transaction;
     * TRANS_PATH_EXIT 0x0004 transaction cancel
     * TRANS_PATH_ERR 0x0100 other error
     * @throws RemoteException
     */
    public int qPBOCPreProcess(ICallbackListener emvcallback) throws RemoteException {
        return mIEmvCoreInterface.qPBOCPreProcess(emvcallback);
    }

    /**
     * get TC or ARPC message
     *
     * @param pucOutScriptValue
     * @param pucOutScriptValueLen
     * @return
     * @throws RemoteException
     */
    public int getScriptResult(byte[] pucOutScriptValue, int[] pucOutScriptValueLen) throws RemoteException {
        return mIEmvCoreInterface.getScriptResult(pucOutScriptValue, pucOutScriptValueLen);
    }

    /**
     * QPBOC contactless chip card can only use this function
     *
     * @param emvcallback
     * @return
     * @throws RemoteException
     */
    public int procQPBOCTrans(ICallbackListener emvcallback) throws RemoteException {
        return mIEmvCoreInterface.procQPBOCTrans(emvcallback);
    }

    /**
     * get smart card balance
     *
     * @param pucOutBalance_BCD6B
     * @return
     * @throws RemoteException
     */
    public int getBalance(byte[] pucOutBalance_BCD6B) throws RemoteException {
        return mIEmvCoreInterface.getBalance(pucOutBalance_BCD6B);
    }

    /**
     * get AID parameter
     *
     * @param index
     * @param appdata
     * @param len
     * @return
     * @throws RemoteException
     */
    public int getAID(int index, byte[] appdata, int[] len) throws RemoteException {
        return mIEmvCoreInterface.getAID(index, appdata, len);
    }

    /**
     * the interface returns the permanent tag value
     *
     * @param outTLVMessage
     * @param dataLen
     * @return
     * @throws RemoteException
     */
    public int getCoreTLVMessage(byte[] outTLVMessage, int[] dataLen) throws RemoteException {
        return mIEmvCoreInterface.getCoreTLVMessage(outTLVMessage, dataLen);
    }

    /**
     * set serial debug port
     *
     * @param onoff
     * @param keep  always EMVLIB_ERR_SECURITYDATA return error code when call other interface, call this interface to reset to default serial port
     * @return
     * @throws RemoteException
     */
    public int serailDebugPort(int onoff, int keep) throws RemoteException {
        return mIEmvCoreInterface.serailDebugPort(onoff, keep);
    }

    public int readLogRecord(int RecordNo) throws RemoteException
    {
        return mIEmvCoreInterface.readLogRecord(RecordNo);
    }

    public int getLogItem(int usInTag, byte[] pucOutTagData, int[] pucOutTagDataLen) throws RemoteException
    {
        return mIEmvCoreInterface.getLogItem(usInTag, pucOutTagData, pucOutTagDataLen);
    }

    public int payWaveHandle(byte[] AuthData,int AuthDataLen,byte[] ScriptData,int ScriptDataLen) throws RemoteException
    {
        return mIEmvCoreInterface.PayWaveHandle(AuthData, AuthDataLen,ScriptData,ScriptDataLen);
    }

    public int getCAPK(int index, byte[] capkdata, int[] len) throws RemoteException {
        return mIEmvCoreInterface.getCapk(index, capkdata, len);
    }

    /**
     * delete all ExceptPAN
     *
     * @return
     * @throws RemoteException
     */
    public int delExceptPANAll() throws RemoteException {
        return mIEmvCoreInterface.delExceptPANAll();
    }

    /**
     * add except pan number.
     *
     * @param inPANASCII inPANASCIILen bytes
     * @param inPANASCIILen
     * @param inPANSeq PAN seq (0~9)
     * @return
     * @throws RemoteException
     */
    public int addExceptPAN(byte[] inPANASCII, int inPANASCIILen, int inPANSeq) throws RemoteException {
        // The length is supplied by the caller, not taken from inPANASCII.length, so the two must
        // agree.
        return mIEmvCoreInterface.addExceptPAN(inPANASCII, inPANASCIILen, inPANSeq);
    }

    /**
     * get except PAN
     *
     * @param inNum
     * @param outExceptPAN
     * @param dataLen
     * @return
     * @throws RemoteException
     */
    public int getExceptPAN(int inNum, byte[] outExceptPAN, int[] dataLen) throws RemoteException {
        return mIEmvCoreInterface.getExceptPAN(inNum, outExceptPAN, dataLen);
    }

    /**
     * Open card reading module
     *
     * @return
     * @throws RemoteException
     */
    public int L1_PICC_Digital() throws RemoteException {
        return mIEmvCoreInterface.L1_PICC_Digital();
    }

    /**
     * Open card reading module Type A card cycle search
     *
     * @return
     * @throws RemoteException
     */
    public int L1_PICC_TypeALoop() throws RemoteException {
        return mIEmvCoreInterface.L1_PICC_TypeALoop();
    }

    /**
     * Open card reading module Type B card cycle search
     *
     * @return
     * @throws RemoteException
     */
    public int L1_PICC_TypeBLoop() throws RemoteException {
        return mIEmvCoreInterface.L1_PICC_TypeBLoop();
    }

    /**
     * Turn the radio frequency carrier on or off
     *
     * @param type
     * @return
     * @throws RemoteException
     */
    public int L1_CarrierOnOFF(int type) throws RemoteException {
        return mIEmvCoreInterface.L1_CarrierOnOFF(type);
    }

    /**
     * add QPBOC parameter
     *
     * @param appData
     * @param datalen
     * @return
     * @throws RemoteException
     */
    public int addPID(byte[] appData, int datalen) throws RemoteException {
        // Both the buffer and its length come from the caller and are forwarded unchecked.
        return mIEmvCoreInterface.addPID(appData, datalen);
    }

    /**
     * add QPBOC recovery parameter
     *
     * @param appData
     * @param datalen
     * @return
     * @throws RemoteException
     */
    public int addDRL(byte[] appData, int datalen) throws RemoteException {
        return mIEmvCoreInterface.addPID(appData, datalen);
    }

    /**
     * get QPBOC parameter information
     *
     * @param index
     * @param appData
     * @param datalen
     * @return
     * @throws RemoteException
     */
    public int getPID(int index, byte[] appData, int[] datalen) throws RemoteException {
        return mIEmvCoreInterface.getPID(index, appData, datalen);
    }

    /**
     * get QPBOC recovery parameter
     *
     * @param index
     * @param appData
     * @param datalen
     * @return
     * @throws RemoteException
     */
    public int getDRL(int index, byte[] appData, int[] datalen) throws RemoteException {
        return mIEmvCoreInterface.getPID(index, appData, datalen);
    }

    /**
     * delete all QPBOC parameters
     *
     * @return
     * @throws RemoteException
     */
    public int delAllPID() throws RemoteException {
        return mIEmvCoreInterface.delAllPID();
    }

    /**
     * delete all QPBOC recovery parameters
     *
     * @return
     * @throws RemoteException
     */
    public int delAllDRL() throws RemoteException {
        return mIEmvCoreInterface.delAllPID();
    }


    /**
     * @param aid aid
     * @param MC_aid mc aidID
     * @return
     * @throws RemoteException
     */
    public int addAID_MC(byte[] aid, byte[] MC_aid) throws RemoteException {
        int ret = ERROR;
        if (null == aid)
            return ret;

        int aidlen = aid.length;
        // Only aid is checked for null. MC_aid goes to the service as it is, and its length is not
        // sent separately.
        ret = mIEmvCoreInterface.addAID_MC(aid, aidlen, MC_aid);
        return ret;
    }

    public int KernalInit() throws RemoteException {
        return mIEmvCoreInterface.KernalInit();
    }


    /**
     * Set parame
     *
     * @param transCateCode data element
     * @param merchantCustomData data element
     * @return
     * @throws RemoteException
     */
    public int setParam_MC(byte transCateCode, byte[] merchantCustomData, byte[] AcquirerId) throws RemoteException {
        return mIEmvCoreInterface.setParam_MC(transCateCode, merchantCustomData, AcquirerId);
    }

    /**
     * Add certificate serial number
     *
     * @param inRid
     * @param incapki
     * @param inCerSerial
     * @return
     * @throws RemoteException
     */
    public int addIPKRevoke(byte[] inRid, int incapki, byte[] inCerSerial) throws RemoteException {
        // inRid and inCerSerial are forwarded without null checks. Only incapki is passed by
        // value.
        return mIEmvCoreInterface.addIPKRevoke(inRid, incapki, inCerSerial);
    }

    /**
     * Get the certificate serial number
     *
     * @param inNum
     * @param outIPKRevoke
     * @param dataLen
     * @return
     * @throws RemoteException
     */
    public int getIPKRevoke(int inNum, byte[] outIPKRevoke, int[] dataLen) throws RemoteException {
        return mIEmvCoreInterface.getIPKRevoke(inNum, outIPKRevoke, dataLen);
    }


    public int delIPKRevokeAll() throws RemoteException {
        return mIEmvCoreInterface.delIPKRevokeAll();
    }


    /**
     * set Term Config
     *
     * @param configData each byte stand for one config and only 0x00 or 0x01 value can be used, the index have more detail
     * word 0 : Support Script Process    // default 0x01
     * word 1 : Support Contact Trans     // default 0x00
     * word 2 : sub no.1 for PBOC only Trans 0x00    // default 0x00
     * word 3 : sub no.2 for QPBOC or PBOC Trans 0x01    // default 0x01
     * word 4 : sub no.3 for MASTERCARD PAYPAWAVE Trans 0x02   // default 0x02
     * word 5 : sub no.4 for VISA WAVE Trans 0x03          // default 0x03
     * @return
     * @throws RemoteException
     */
    public int setTermConfig(byte[] configData) throws RemoteException {
        // configData is forwarded as it is. Per the documented layout, each byte is a separate
        // 0x00/0x01 setting.
        return mIEmvCoreInterface.setTermConfig(configData);
    }

    /**
     * EMV lib get PrintStatus Data
     *
     * @param data printstatus
     * @param length data length
     * @return
     * @throws RemoteException
     */
    public int EmvLib_GetPrintStatus(byte[] data, int[] length) throws RemoteException {
        return mIEmvCoreInterface.EmvLib_GetPrintStatus(data, length);
    }


    /**
     * get payWave transaction outcome
     *
     * @param data byte value
     * @param length data length
     * @return
     * @throws RemoteException
     */
    public int getOutCome(byte[] data, int[] length) throws RemoteException {
        return mIEmvCoreInterface.getOutCome(data, length);
    }

    /**
     * get paywave select AID value
     *
     * @param aid
     * @param len
     * @return
     * @throws RemoteException
     */
    public int getSelectedAID(byte[] aid, int[] len) throws RemoteException {
        return mIEmvCoreInterface.getSelectedAID(aid, len);
    }

    /**
     * get magstripe track data
     *
     * @param trackFlg track length flag
     * @param outData  track data
     * @param dataLen
     * @return
     * @throws RemoteException
     */
    public int getMagTrackData_MC(int trackFlg, byte[] outData, int[] dataLen) throws RemoteException {
        return mIEmvCoreInterface.getMagTrackData_MC(trackFlg, outData, dataLen);
    }


    /**
     * EMV contact transaction
     * this interface is the same as procTrans
     *
     * @param emvcallback
     * @return
     * @throws RemoteException
     */
    public int procContactTrans(ICallbackListener emvcallback) throws RemoteException {
        // This forwards to the same remote procTrans as procTrans(), so the two methods behave
        // identically.
        return mIEmvCoreInterface.procTrans(emvcallback);
    }

    /**
     * this interface is the same as qPBOCPreProcess,
     * pre-processing for PBOC and qPBOC type cards
     *
     * @param emvcallback
     * @return
     * @throws RemoteException
     */
    public int preProcessForContactless(ICallbackListener emvcallback) throws RemoteException {
        // This forwards to the same remote qPBOCPreProcess as qPBOCPreProcess().
        return mIEmvCoreInterface.qPBOCPreProcess(emvcallback);
    }

    /**
     * this interface is the same as procQPBOCTrans
     * @param emvcallback
     * @return
     * @throws RemoteException
     */
    public int procContactlessTrans(ICallbackListener emvcallback) throws RemoteException {
        // This forwards to the same remote procQPBOCTrans as procQPBOCTrans().
        return mIEmvCoreInterface.procQPBOCTrans(emvcallback);
    }

    /**
     * get track1 data
     *
     * @param outData
     * @param dataLen
     * @return
     * @throws RemoteException
     */
    public int nGenTrack1Data_MC_Mag(byte[] outData, byte[] dataLen) throws RemoteException {
        // Unlike the other getters, the length holder here is a byte[] rather than an int[].
        return mIEmvCoreInterface.nGenTrack1Data_MC_Mag(outData, dataLen);
    }

    /**
     * get track2 data
     *
     * @param outData
     * @param dataLen
     * @return
     * @throws RemoteException
     */
    public int nGenTrack2Data_MC_Mag(byte[] outData, byte[] dataLen) throws RemoteException {
        // This takes a byte[] length holder, like nGenTrack1Data_MC_Mag.
        return mIEmvCoreInterface.nGenTrack2Data_MC_Mag(outData, dataLen);
    }

    public int loadData_MC(byte[] inData, int inDataLen) throws RemoteException {
        return mIEmvCoreInterface.loadData_MC(inData, inDataLen);
    }

    /**
     * set what the data will be detected
     *
     * @param flag The data to be detected, 0x2068,0x1048,0x0028
     * @return
     * @throws RemoteException
     */
    public int setDetConFlag_MC(int flag) throws RemoteException {
        return mIEmvCoreInterface.setDetConFlag_MC(flag);
    }

    public int setOnDekReciceListener(ICallbackListener callback) throws RemoteException {
        return mIEmvCoreInterface.setOnDekReciceListener(callback);
    }

    public int importDetData(byte[] detData, int detDataLen, boolean isHasNextDet) throws RemoteException {
        return mIEmvCoreInterface.importDetData(detData, detDataLen, isHasNextDet);
    }


    /**
     * Reject abnormal log records
     *
     * @return
     * @throws RemoteException
     */
    public int CleanTornLog_MC(String[] TornTLVStr, int[] number) throws RemoteException {
        return mIEmvCoreInterface.CleanTornLog_MC(TornTLVStr, number);
    }

    public void DeleteAllTornRecord() throws RemoteException {
        mIEmvCoreInterface.DeleteAllTornRecord();
    }

    public int getTornRecordTLV(byte[] TLVData, int[] length) throws RemoteException {
        return mIEmvCoreInterface.getTornRecordTLV(TLVData, length);
    }

    public String getPayPassLibVersion() throws RemoteException {
        return mIEmvCoreInterface.getPayPassLibVersion();
    }


    public int setPayPassLogFlag(int logflag) throws RemoteException {
        return mIEmvCoreInterface.setPayPassLogFlag(logflag);
    }


    public int getPayPassLogFlag() throws RemoteException {
        return mIEmvCoreInterface.getPayPassLogFlag();
    }

    /**
     * add EMV CA public key
     *
     * @param capkdata   format:
     *                   byte capkIndex;
     *                   byte rid[5];
     *                   byte exponentLen;//01 or 03
     *                   byte exponent[3];
     *                   byte modulusLen;
     *                   byte modulus[248];
     *                   byte ca_sha[20];
     * @param dataLen
     * @param isLastPack
     * @return 0=succ, other code=fail
     * @throws RemoteException
     */
    public int addCapk(byte[] capkdata, int dataLen, boolean isLastPack) throws RemoteException {
        // Unlike addCAPK(byte[]), there is no null check and the length is supplied by the caller,
        // so it can differ from capkdata.length.
        return mIEmvCoreInterface.addCapkMK(capkdata, dataLen, isLastPack);
    }


    public int addIPKRevoke(byte[] inRid, int cerIndex, byte[] inCerSerial, boolean isLastPack) throws RemoteException {
        // This overload adds isLastPack and goes to addIPKRevokeMK instead of addIPKRevoke.
        return mIEmvCoreInterface.addIPKRevokeMK(inRid, cerIndex, inCerSerial, isLastPack);
    }


    public int addExceptPAN(byte[] inPANASCII, int inPANASCIILen, int inPANSeq, boolean isLastPack) throws RemoteException {
        // This overload adds isLastPack and goes to addExceptPANMK instead of addExceptPAN.
        return mIEmvCoreInterface.addExceptPANMK(inPANASCII, inPANASCIILen, inPANSeq, isLastPack);
    }


    public int cardAuthListener(ICallbackListener emvcallback) throws RemoteException {
        return mIEmvCoreInterface.cardAuthListener(emvcallback);
    }


    public int setAppOnlineStatus_AMEX(boolean status) throws RemoteException {
        // The AMEX suffix exists only on this side; the remote call is the generic
        // setAppOnlineStatus.
        return mIEmvCoreInterface.setAppOnlineStatus(status);
    }

    public int addAID_AMEX(AmexAID aid) throws RemoteException {
        return mIEmvCoreInterface.addAID_AMEX(aid);
    }

    public int setTermParam_AMEX(AmexTermParam termParam) throws RemoteException {
        return mIEmvCoreInterface.setTermParam_AMEX(termParam);
    }

    public int addDRL_AMEX(AmexDRL drl) throws RemoteException {
        return mIEmvCoreInterface.addDRL_AMEX(drl);
    }

    public int addCAPK_AMEX(AmexCAPK capk) throws RemoteException {
        return mIEmvCoreInterface.addCAPK_AMEX(capk);
    }

    public int addExceptPAN_AMEX(AmexExceptPAN exceptPAN) throws RemoteException {
        return mIEmvCoreInterface.addExceptPAN_AMEX(exceptPAN);
    }

    public int addRemovedCAPK_AMEX(AmexCAPKRevoke revoke) throws RemoteException {
        return mIEmvCoreInterface.addRemovedCAPK_AMEX(revoke);
    }

    /**
     * This overload takes a TransInput and a ProcCLTransListener. The single-callback overload
     * below goes to procCLTrans_AMEX1 instead.
     */
    public int procCLTrans_AMEX(TransInput input, ProcCLTransListener listener) throws RemoteException {
        return mIEmvCoreInterface.procCLTrans_AMEX(input, listener);
    }

    public int procCLTrans_AMEX(ICallbackListener emvcallback) throws RemoteException {
        // procCLTrans_DPAS and procCLTrans_PURE forward to this same remote call.
        return mIEmvCoreInterface.procCLTrans_AMEX1(emvcallback);
    }

    public boolean checkMagStripeMode() throws RemoteException {
        return mIEmvCoreInterface.checkMagStripeMode();
    }


    public int addAID_MIR(MirAID aid) throws RemoteException {
        return mIEmvCoreInterface.addAID_MIR(aid);
    }

    public int addCAPK_MIR(MirCAPK capk) throws RemoteException {
        return mIEmvCoreInterface.addCAPK_MIR(capk);
    }

    public int addRemovedCAPK_MIR(MirCAPKRevoke revoke) throws RemoteException {
        return mIEmvCoreInterface.addRevoke_MIR(revoke);
    }

    public int procCLTrans_MIR(ICallbackListener emvcallback) throws RemoteException {
        return mIEmvCoreInterface.procCLTrans_MIR(emvcallback);
    }

    public String getKernelVersion_MIR() throws RemoteException {
        return mIEmvCoreInterface.getKernelVersion_MIR();
    }

    public int procContactlessTransNoBlock_MIR(ICallbackListener emvcallback) throws RemoteException {
        return mIEmvCoreInterface.procContectlessTransNoBlock_MIR(emvcallback);
    }

    public int procContactlessTransOnlineResults_MIR(OnlineResults onlineResults, ICallbackListener emvcallback) throws RemoteException {
        byte[] data = onlineResults.toSP();
        // The MIR online result uses its own remote call, processingCLOnlineResults_MIR, not the
        // shared _CSI one.
        return mIEmvCoreInterface.processingCLOnlineResults_MIR(data, data.length, emvcallback);
    }

    public int procContactlessTransNoBlock_AMEX(ICallbackListener emvcallback) throws RemoteException {
        // The AMEX, DPAS and PURE non-blocking contactless paths all enter
        // procContectlessTransNoBlock_CSI.
        return mIEmvCoreInterface.procContectlessTransNoBlock_CSI(emvcallback);
    }

    public int procContactlessTransOnlineResults_AMEX(OnlineResults onlineResults, ICallbackListener emvcallback) throws RemoteException {
        byte[] data = onlineResults.toSP();
        // The AMEX, DPAS and PURE online-result paths all share processingCLOnlineResults_CSI.
        // Each one sends the full toSP() array with its length.
        return mIEmvCoreInterface.processingCLOnlineResults_CSI(data, data.length, emvcallback);
    }

    public int addAID_JCB(JSpeedyAID aid) throws RemoteException {
        return mIEmvCoreInterface.addAID_JCB(aid);
    }

    public int addCAPK_JCB(JSpeedyCAPK capk) throws RemoteException {
        return mIEmvCoreInterface.addCAPK_JCB(capk);
    }

    public int addRevoke_JCB(JSpeedyRevoke revoke) throws RemoteException {
        return mIEmvCoreInterface.addRevoke_JCB(revoke);
    }

    public int addException_JCB(JSpeedyException exception) throws RemoteException {
        return mIEmvCoreInterface.addException_JCB(exception);
    }

    public int procCLTrans_JCB(ICallbackListener emvcallback) throws RemoteException {
        return mIEmvCoreInterface.procCLTrans_JCB(emvcallback);
    }

    public String getKernelVersion_JCB() throws RemoteException {
        return mIEmvCoreInterface.getKernelVersion_JCB();
    }

    public int procContectlessTransNoBlock_JCB(ICallbackListener emvcallback) throws RemoteException {
        return mIEmvCoreInterface.procContectlessTransNoBlock_JCB(emvcallback);
    }

    public int processingCLOnlineResults_JCB(OnlineResults onlineResults, ICallbackListener emvcallback) throws RemoteException {
        byte[] data = onlineResults.toSP();
        // JCB also has its own remote call for online results. A null onlineResults throws before
        // reaching it.
        return mIEmvCoreInterface.processingCLOnlineResults_JCB(data, data.length, emvcallback);
    }


    public int addAID_DPAS(DPASAID aid) throws RemoteException {
        return mIEmvCoreInterface.addAID_DPAS(aid);
    }

    public int setTermParam_DPAS(DPASTermParam termParam) throws RemoteException {
        return mIEmvCoreInterface.setTermParam_DPAS(termParam);
    }

    public int addCAPK_DPAS(DPASCapk capk) throws RemoteException {
        return mIEmvCoreInterface.addCAPK_AMEX(capk);
    }

    public int addExceptPAN_DPAS(DPASExceptPAN exceptPAN) throws RemoteException {
        return mIEmvCoreInterface.addExceptPAN_AMEX(exceptPAN);
    }

    public int addRemovedCAPK_DPAS(DPASCAPKRevoke revoke) throws RemoteException {
        return mIEmvCoreInterface.addRemovedCAPK_AMEX(revoke);
    }

    public int procContactlessTransNoBlock_DPAS(ICallbackListener emvcallback) throws RemoteException {
        // This is the same remote call as procContactlessTransNoBlock_AMEX.
        return mIEmvCoreInterface.procContectlessTransNoBlock_CSI(emvcallback);
    }

    public int procContactlessTransOnlineResults_DPAS(OnlineResults onlineResults, ICallbackListener emvcallback) throws RemoteException {
        byte[] data = onlineResults.toSP();
        return mIEmvCoreInterface.processingCLOnlineResults_CSI(data, data.length, emvcallback);
    }

    public int procCLTrans_DPAS(ICallbackListener emvcallback) throws RemoteException {
        // This is the same remote call as procCLTrans_AMEX(ICallbackListener).
        return mIEmvCoreInterface.procCLTrans_AMEX1(emvcallback);
    }

    public int procContectlessTransNoCVMNoOnline_DPAS() throws RemoteException {
        // This is the same remote call as procContectlessTransNoCVMNoOnline_AMEX. It takes no
        // callback.
        return mIEmvCoreInterface.procContectlessTransNoCVMNoOnline_CSI();
    }


    public int addAID_PURE(PureAID aid) throws RemoteException {
        return mIEmvCoreInterface.addAID_PURE(aid);
    }

    public int setTermParam_PURE(PureTermParam termParam) throws RemoteException {
        return mIEmvCoreInterface.setTermParam_PURE(termParam);
    }

    public int procCLTrans_PURE(ICallbackListener emvcallback) throws RemoteException {
        // This is the same remote call as procCLTrans_AMEX(ICallbackListener) and
        // procCLTrans_DPAS.
        return mIEmvCoreInterface.procCLTrans_AMEX1(emvcallback);
    }


    public int addCAPK_PURE(PureCapk capk) throws RemoteException {
        return mIEmvCoreInterface.addCAPK_AMEX(capk);
    }


    public int procContactlessTransNoBlock_PURE(ICallbackListener emvcallback) throws RemoteException {
        // This is the same remote call as the AMEX and DPAS non-blocking variants.
        return mIEmvCoreInterface.procContectlessTransNoBlock_CSI(emvcallback);
    }

    public int procContactlessTransOnlineResults_PURE(OnlineResults onlineResults, ICallbackListener emvcallback) throws RemoteException {
        byte[] data = onlineResults.toSP();
        return mIEmvCoreInterface.processingCLOnlineResults_CSI(data, data.length, emvcallback);
    }


    public String getADPKernelVersion() throws RemoteException {
        return mIEmvCoreInterface.getADPKernelVersion();
    }

    public int clearTransLog() throws RemoteException {
        return mIEmvCoreInterface.clearTransLog();
    }


    public int getAIDNew(int index, byte[] AID_t, int[] AID_tLength) throws RemoteException {
        return mIEmvCoreInterface.getAIDNew(index, AID_t, AID_tLength);
    }

    public int enable9F12ToUserSelectName(boolean enable) throws RemoteException {

        int ret = -1;
        // This is a fixed 4-byte record: three constant leading bytes, then the on/off flag.
        byte[] indata = new byte[4];

        indata[0] = (byte) 0x01;
        indata[1] = (byte) 0x02;
        indata[2] = (byte) 0x01;
        // The last byte is only ever 0x01 (enable true) or 0x00. With enable set, the service
        // receives 01 02 01 01.
        if (enable)
            indata[3] = (byte) 0x01;
        else
            indata[3] = (byte) 0x00;

        // The return value comes straight from the service. Unlike setWTX, this method has no
        // local path that returns -1.
        ret = mIEmvCoreInterface.setSPParam(indata);
        return ret;
    }

    public int procContactTransNoCVM(byte[] CVMData, int[] CVMDataLen, ICallbackListener emvcallback) throws RemoteException {

        // CVMData and CVMDataLen are passed as they are, so the service can fill them for the
        // caller.
        return mIEmvCoreInterface.procContactTrans_NoCVM(CVMData, CVMDataLen, emvcallback);
    }

    /**
     * The parameter order here is length first, then data, which is the reverse of
     * procContactTransNoCVM.
     */
    public int procContactTransCVMResults(int CVMDataLen, byte[] CVMData, ICallbackListener emvcallback) throws RemoteException {
        return mIEmvCoreInterface.procContactTransCVMResults(CVMDataLen, CVMData, emvcallback);
    }


    /**
     * There is no callback parameter; the remote _CSI call is shared with the DPAS variant.
     */
    public int procContectlessTransNoCVMNoOnline_AMEX() throws RemoteException {
        return mIEmvCoreInterface.procContectlessTransNoCVMNoOnline_CSI();
    }

    public int procContectlessTransNoCVMNoOnline_MIR() throws RemoteException {
        return mIEmvCoreInterface.procContectlessTransNoCVMNoOnline_MIR();
    }

    public int procContectlessTransNoCVMNoOnline_JCB() throws RemoteException {
        return mIEmvCoreInterface.procContectlessTransNoCVMNoOnline_JCB();
    }


    public int addAID_EMV(byte[] aidData, int aidDataLen) throws RemoteException {
        // The length is supplied by the caller and is not checked against aidData.length.
        return mIEmvCoreInterface.addAID_EMV(aidData, aidDataLen);
    }


    public int addAID_MC(byte[] emvParam, int emvParamLen, byte[] pucInAidInfo, int pucInAidInfoLen) throws RemoteException {
        // This four-argument overload goes to addAID_MC_Only. The two-array addAID_MC goes to
        // addAID_MC instead.
        return mIEmvCoreInterface.addAID_MC_Only(emvParam, emvParamLen, pucInAidInfo, pucInAidInfoLen);
    }


    public int setMIRNoCVM(boolean flag) throws RemoteException {
        return mIEmvCoreInterface.setMIRNoCVM(flag);
    }

    public int setWTX(byte[] wtxData, int wtxDataLen) throws RemoteException {
        int ret = -1;
        // Layout is two fixed header bytes, one length byte, then the data. For wtxDataLen 2 that
        // is 5 bytes: 01 04 02 d0 d1.
        byte[] indata = new byte[wtxDataLen + 3];

        indata[0] = (byte) 0x01;
        indata[1] = (byte) 0x04;

        // The length must fit the single length byte at index 2, so it must be 0..255. A larger
        // value returns -1 and the service is never called, even though the buffer has already
        // been allocated.
        if (wtxDataLen > 0xFF)
            return ret;

        // After the range check above, masking leaves the value unchanged. For example, 200 is
        // stored as 0xC8.
        indata[2] = (byte) (wtxDataLen & 0xFF);

        // A zero length sends only the 3-byte header and skips the copy, so wtxData is not read.
        // When the length is positive, wtxData must hold at least wtxDataLen bytes, or
        // System.arraycopy throws.
        if (wtxDataLen > 0) {
            System.arraycopy(wtxData, 0, indata, 3, wtxDataLen);
        }
        // This goes through the same setSPParam call as enable9F12ToUserSelectName, but with 0x04
        // instead of 0x02 in the second byte.
        ret = mIEmvCoreInterface.setSPParam(indata);
        return ret;
    }

    public byte[] getADPKernelMD5() throws RemoteException {
        return mIEmvCoreInterface.getADPKernelMD5();
    }

}
