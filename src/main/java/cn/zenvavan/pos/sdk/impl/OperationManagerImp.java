/*
 * Client-side gateway that turns typed manager calls into numbered requests to a remote
 * IOperationService reached through Binder. setService installs the service proxy, and getModule
 * hands out one lazily created inner-class implementation per manager interface, each sharing this
 * instance's operationService. Almost every method forwards an OPT_ code plus a ParamMap through
 * one of two operate overloads: the asynchronous one relays the service's answer to the caller's
 * OperationCallback, the synchronous one returns the service's ParamMap directly. Boolean and
 * string queries read the answer under the "ret" key and fall back to false or null when the
 * service cannot be reached. destory drops the cached modules and the proxy, so setService must
 * run again before further calls reach the service.
 */
package cn.zenvavan.pos.sdk.impl;

import android.nfc.tech.IsoDep;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import cn.shellinfo.wall.remote.ParamMap;
import cn.zenvavan.nfc.CpuCardBiz;
import cn.zenvavan.nfc.CpuCardException;
import cn.zenvavan.nfc.HEX;
import cn.zenvavan.pos.sdk.EsamManager;
import cn.zenvavan.pos.sdk.OperationManager;
import cn.zenvavan.service.operation.IActiveDeviceCallback;
import cn.zenvavan.service.operation.IDeviceInitCallback;
import cn.zenvavan.service.operation.IOperationCallback;
import cn.zenvavan.service.operation.IOperationService;
import cn.zenvavan.service.operation.upgrade.ISystemUpgradeCallback;

import java.lang.reflect.Constructor;
import java.util.Hashtable;

/**
 * 设备业务相关类
 * 
 */
public class OperationManagerImp extends AbstractBaseImp implements
		 OperationManager {


	/**
	 * Binder proxy shared by every inner manager; null until setService receives a binder and
	 * again after destory, and each remote call is guarded by canInvoke() before it is used.
	 */
	private IOperationService operationService;

	/**
	 * Cache of manager interface to its single created implementation, so repeated getModule calls
	 * for the same interface return the same object.
	 */
	private Hashtable<Class<?>, Object> managers = null;
	/**
	 * Manager interface to implementation class; read by getModule to pick which inner class to
	 * construct.
	 */
	private Hashtable<Class<?>, Class<?>> configs = null;
	 
	/**
	 * Both tables are built together on first use, and again after destory released them.
	 */
	private void checkModuleConfig() {
		if(managers == null){
			managers = new Hashtable<Class<?>, Object>();
			configs = new Hashtable<Class<?>, Class<?>>();
			
			configs.put(SimManager.class, SimManagerImp.class);
			configs.put(AppManager.class, AppManagerImp.class);
			configs.put(DeviceManager.class, DeviceManagerImp.class);
			configs.put(MerchantManager.class, MerchantManagerImp.class);
			configs.put(AccountManager.class, AccountManagerImp.class);
			configs.put(SubscribeManager.class, SubscribeManagerImp.class);
			configs.put(UpgradeManager.class, UpgradeManagerImp.class);
			configs.put(MobileManager.class, MobileManagerImp.class);
			configs.put(IBeaconManager.class, IBeaconManagerImp.class);
			configs.put(AppMarketManager.class, AppMarketManagerImp.class);
			configs.put(OrderServiceManager.class, OrderServiceManagerImp.class);
			configs.put(SimManager.class, SimManagerImp.class);
		}
	}

	/**
	 * Returns the cached implementation for m, building it on first request; an interface with no
	 * entry in configs makes impClass null, the resulting exception is printed, and the caller
	 * receives null with nothing cached.
	 */
	public <T> T getModule(Class<T> m) {
		checkModuleConfig();
		Object imp = managers.get(m);
		if (imp == null) {
			try {
				Class<?> impClass = configs.get(m);
				// The implementations are non-static inner classes, so their constructors take the
				// enclosing OperationManagerImp as a hidden first parameter; that is why the
				// constructor is looked up with this class and invoked with the outer instance.
				Constructor constructor = impClass.getDeclaredConstructor(OperationManagerImp.class);
				imp = constructor.newInstance(OperationManagerImp.this);
				managers.put(m, imp);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Unchecked cast; the value always came from the constructor chosen for m, so it matches T
		// unless configs pairs an interface with a class that does not implement it.
		return (T) imp;
	}

	@Override
	public void destory() {
		if (managers != null) {
			managers.clear();
		}
		managers = null;
		operationService = null;
	}
	
	/**
	 * Operation codes passed as the opt argument of every remote call; the numeric value, not the
	 * name, is what reaches the service, so each value must stay paired with what the service
	 * dispatches on.
	 */
	static final int OPT_getAllAppsInfo = 1;
	static final int OPT_getAllAppList = 2;
	static final int OPT_removeAuth = 3;
	static final int OPT_getDesktopItemData = 4;
	static final int OPT_getCustomDesktopConfigNew = 5;
	static final int OPT_reportDownload = 6;
	static final int OPT_getLastPushBizApp = 7;
	static final int OPT_bindMerchant = 8;
	static final int OPT_baseBizApp = 9;
	static final int OPT_greenLogin = 10;
	static final int OPT_uploadMerchantInfo = 11;
	static final int OPT_bizAuthApply = 12;
	static final int OPT_sendVerifyCode = 13;
	static final int OPT_updateAPsd = 14;
	static final int OPT_bindStaff = 15;
	static final int OPT_offCard = 16;
	static final int OPT_unbindStaff = 17;
	static final int OPT_getStaffCardList = 18;
	static final int OPT_addStaffCard = 19;
	static final int OPT_staffLogin = 20;
	static final int OPT_operSafeModel = 21;
	static final int OPT_cleanBizDatas = 22;
	static final int OPT_dealSubscribeMsg = 23;
	static final int OPT_searchSubscribeApp = 24;
	static final int OPT_getSubscribeList = 25;
	static final int OPT_getSubscribeMsgList = 26;
	static final int OPT_unbindMerchant = 27;
	static final int OPT_getSystemVersion = 28;
	static final int OPT_getImg = 29;
	static final int OPT_getSimInfo = 30;
	static final int OPT_authRoleCard = 31;
	static final int OPT_moveMerchant = 32;
	static final int OPT_getDeviceBySn = 33;
	static final int OPT_addStaff = 34;
	static final int OPT_listStaff = 35;
	static final int OPT_editStaff = 36;
	static final int OPT_removeStaff = 37;
	static final int OPT_setSuperStaff = 38;
	static final int OPT_getSuperStaff = 39;
	static final int OPT_postAuthInfo = 40;
	static final int OPT_getAuthInfo = 41;
	static final int OPT_postOperationLog = 42;
	static final int OPT_getStaffVerifyCode = 43;
	static final int OPT_modifyStaffPassword = 44;
	static final int OPT_reportFeed = 45;
	static final int OPT_getVerfiyCode = 46;
	static final int OPT_bindBeacon = 47;
	static final int OPT_getBeaconRandomData = 48;
	static final int OPT_getBeaconList = 49;
	static final int OPT_getBeanconContent = 50;
	static final int OPT_refreshBeaconData = 51;
	static final int OPT_setBeanconContent = 52;
	static final int OPT_isBindMerchant = 53;
	static final int OPT_cpuCardGetRandom = 54;
	static final int OPT_cpuCardCheck = 55;
	static final int OPT_getSimMobile = 56;
	static final int OPT_getSimSerialNumber = 57;
	static final int OPT_setCustomApn = 58;
	static final int OPT_getCustomApn = 59;
	static final int OPT_setMobileInfo = 60;
	static final int OPT_isDeviceInitializing = 61;
	static final int OPT_entryUpgradePanel = 62;
	static final int OPT_checkSystemUpgrade = 63;
	static final int OPT_startDownloadPackage = 64;
	static final int OPT_leaveUpgradePanel = 65;
	static final int OPT_confirmUpdateSystem = 66;
	static final int OPT_canUpgradeSystem = 67;
	static final int OPT_freshUpgradeStatus = 68;
	static final int OPT_getMerchantInfo = 69;
	static final int OPT_isOTAPackageReady = 70;
	static final int OPT_isWUIPackageReady = 71;
	static final int OPT_isSysAppPackageReady = 72;
	static final int OPT_setAdbState = 73;
	static final int OPT_isOpenAdb = 74;
	static final int OPT_getTestApp = 75;
	static final int OPT_setSpeechState = 120;
	static final int OPT_isOpenSpeech = 121;

	/**
	 * App market codes; OPT_reportFedd (104) and OPT_App_bizAuthApply (106) are distinct from
	 * OPT_reportFeed (45) and OPT_bizAuthApply (12), so same-named methods on different managers
	 * hit different operations.
	 */
	static final int OPT_getRecommendAppList = 100;
	static final int OPT_getTypeClassifyList = 101;
	static final int OPT_queryTypeAppList = 102;
	static final int OPT_queryMineAppList = 103;
	static final int OPT_reportFedd = 104;
	static final int OPT_App_bizAuthApply = 106;
	
	// Sim管理
	static final int OPT_Sim_isInSimDB = 110;
	static final int OPT_Sim_getBaseSimInfo = 111;
	static final int OPT_Sim_getUnPaidMoneyByEn = 112;
	static final int OPT_Sim_getPosDisplayInfo = 113;
	static final int OPT_Sim_getCardBillList = 114;
	static final int OPT_Sim_billPurchase = 115;
	static final int OPT_Sim_cancelUnPaidWxBill = 116;
	static final int OPT_Sim_BindSimToPos = 117;
	static final int OPT_Sim_addFlowDetail = 118;
	static final int OPT_Device_getDeviceConfig = 119;
	// checkSimBind
	static final int OPT_checkSimBind = 251;
	// ServiceOrder
	static final int OPT_getServiceSeqList = 201;
	/**
	 * Service order codes used by OrderServiceManagerImp, in their own 201–204 range next to
	 * OPT_checkSimBind at 251.
	 */
	static final int OPT_getSubscribeServiceNewList = 202;
	static final int OPT_unSubscribeService = 203;
	static final int OPT_serviceInvokerCallback = 204;

	/**
	 * Key under which synchronous answers carry their single result value, read as a Boolean or
	 * String depending on the query.
	 */
	private static final String KEY_RET = "ret";
	private static final String SERVICE_NAME = "service_operation";
	 
	@Override
	void setService(IBinder service) {
		// Cleared first so a null binder leaves no stale proxy behind; asInterface returns either
		// the local object or a proxy wrapping the binder.
		operationService = null;
		if(service != null){
			operationService = IOperationService.Stub.asInterface(service);
		}
	}
	
	/**
	 * Asynchronous path: the caller's callback is wrapped in a new IOperationCallbackImp stub per
	 * call, even when callback is null; if canInvoke() is false or the remote call throws, the
	 * callback is never invoked at all.
	 */
	private void operate(int opt, ParamMap params, OperationCallback callback) {
		if (canInvoke()) {
			try {
				operationService.operate(opt, params,
						new IOperationCallbackImp(callback));
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Synchronous path: returns the service's ParamMap, or null when the call is skipped or throws
	 * RemoteException, which every caller treats as false or null.
	 */
	private ParamMap operate(int opt, ParamMap params) {
		if (canInvoke()) {
			try {
				return operationService.operateReturn(opt, params);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Builds the module tables eagerly; getModule would otherwise build them on its first call.
	 */
	void initExt() {
		checkModuleConfig();
	}

	public void getImg(ParamMap request, OperationCallback callback) {
		operate(OPT_getImg, request, callback);
	}

	/**
	 * Sends code 45; AppMarketManagerImp.reportFeed sends 104 instead.
	 */
	public void reportFeed(ParamMap request, OperationCallback callback) {
		operate(OPT_reportFeed, request, callback);
	}

	@Override
	String getServiceName() {
		return SERVICE_NAME;
	}

	/**
	 * Returns the current proxy, null before setService or after destory.
	 */
	IInterface getService() {
		return operationService;
	}


	/**
	 * Each method forwards its own opcode; the ones without a request argument send a null
	 * ParamMap.
	 */
	class AppManagerImp implements AppManager {
		

        public void getAllAppsInfo(ParamMap request , OperationCallback callback){
            operate(OPT_getAllAppsInfo, request , callback);
        }

		public void getAllAppList(ParamMap request, OperationCallback callback) {
			operate(OPT_getAllAppList, request, callback);
		}

		public void removeAuth(ParamMap request, OperationCallback callback) {
			operate(OPT_removeAuth, request, callback);
		}

		public void getDesktopItemData(OperationCallback callback) {
			operate(OPT_getDesktopItemData, null, callback);
		}

		public void getCustomDesktopConfigNew(OperationCallback callback) {
			operate(OPT_getCustomDesktopConfigNew, null, callback);
		}

		public void reportDownload(ParamMap req, OperationCallback callback) {
			operate(OPT_reportDownload, req, callback);
		}

		public void getLastPushBizApp(ParamMap req, OperationCallback callback) {
			operate(OPT_getLastPushBizApp, req, callback);
		}

		public void baseBizApp(OperationCallback callback) {
			operate(OPT_baseBizApp, null, callback);
		}

		@Override
		public void getTestApp(OperationCallback callback) {
			operate(OPT_getTestApp, null, callback);
		}
	}

	/**
	 * Merchant operations; the two synchronous queries bypass the callback path and block on
	 * operateReturn.
	 */
	class MerchantManagerImp implements MerchantManager {

		public void bindMerchant(ParamMap request, OperationCallback callback) {
			operate(OPT_bindMerchant, request, callback);
		}

		public void greenLogin(ParamMap loginInfo, OperationCallback callback) {
			operate(OPT_greenLogin, loginInfo, callback);
		}

		public void uploadMerchantInfo(ParamMap req, OperationCallback callback) {
			operate(OPT_uploadMerchantInfo, req, callback);
		}

		public void unbindMerchant(ParamMap req, OperationCallback callback) {
			operate(OPT_unbindMerchant, req, callback);
		}

		public void moveMerchant(ParamMap req, OperationCallback callback) {
			operate(OPT_moveMerchant, req, callback);
		}

		public void operSafeModel(ParamMap req, OperationCallback callback) {
			operate(OPT_operSafeModel, req, callback);
		}

		@Override
		public boolean isBindMerchant() {
			boolean rs = false;
			ParamMap paramMap = operate(OPT_isBindMerchant, null);
			if (paramMap != null && paramMap.containsKey(KEY_RET)) {
				rs = (Boolean) paramMap.get(KEY_RET);
			}
			return rs;
		}

		@Override
		public ParamMap getMerchantInfo() {
			// Returns the service's map as is, or null when the call could not be made.
			return operate(OPT_getMerchantInfo, null);
		}

	}

	class DeviceManagerImp implements DeviceManager {


		/**
		 * Calls a dedicated service method rather than an opcode and yields null when the service
		 * cannot be reached.
		 */
		public String getDeviceInfo() {
			if (canInvoke()) {
				try {
					return operationService.getDeviceInfo();
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
			return null;
		}

		/**
		 * 激活设备
		 */
		public void activeDevice(final ActiveDeviceCallback callback) {
			// The answer arrives through ActiveDeviceCallbackImp; when canInvoke() is false or the
			// call throws, neither onSuccess nor onError is called.
			if (canInvoke()) {
				try {
					operationService
							.activeDevice(new ActiveDeviceCallbackImp(callback));
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
		}

		/**
		 * 设备初始化
		 */
		public void deviceInit(final DeviceInitCallback callback) {
			// Same pattern as activeDevice: no result reaches the callback when the call is
			// skipped or throws.
			if (canInvoke()) {
				try {
					operationService
							.deviceInit(new DeviceInitCallbackImp(callback));
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
		}

		/**
		 * Judged locally from the ESAM service rather than the operation service: any non-null SN
		 * counts as activated, and a missing EsamManager is logged and reported as not activated.
		 */
		public boolean isActivatedDevice() {
			boolean isActivated = false;
			EsamManager esm = (EsamManager) WeiposImpl.as().getService(
					EsamManager.class); 
			if (esm != null) {
				if (esm.getSN() != null) {
					isActivated = true;
				} 
			} else {
				Log.e("OperationManager", "EsamManager is null!");
			}

			return isActivated;
		}

		/**
		 * False both when the device is not initialised and when the service could not be asked.
		 */
		public boolean isDeviceInit() {
			if (canInvoke()) {
				try {
					return operationService.isDeviceInit();
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
			return false;
		}

		@Override
		public boolean isDeviceInitializing() {
			boolean rs = false;
			ParamMap paramMap = operate(OPT_isDeviceInitializing, null);
			if (paramMap != null && paramMap.containsKey(KEY_RET)) {
				rs = (Boolean) paramMap.get(KEY_RET);
			}
			return rs;
		}

		@Override
		public void cleanBizDatas(OperationCallback callback) {
			operate(OPT_cleanBizDatas, null, callback);
		}

		@Override
		public void authRoleCard(final String cardId, final IsoDep isoDep,
				final OperationCallback callback) {
			// Argument checks throw before any remote call is made, so a failed precondition never
			// reaches the callback.
			if (isoDep == null) {
				throw new NullPointerException("isoDep can not Null!");
			}
			if (cardId == null) {
				throw new NullPointerException("cardId can not Null!");
			}

			cpuCardGetRandom(new OperationCallback() {// 获取随机数
						@Override
						public void onResult(ParamMap response) {
							// A service answer carrying "error" ends the chain at step one and is
							// passed on to the caller.
							if (response.containsKey("error")) {
								sendError2Callback(response.getString("error"),
										callback);
							} else {
								String ran = response.getString("ran");
								byte[] rd;
								try {
									// The random is sent to the card as the bytes of its string
									// form (default charset), not decoded from hex, while the
									// card's reply is hex-encoded below.
									rd = CpuCardBiz.desEncrypt(isoDep,
											ran.getBytes());
								} catch (CpuCardException e) {
									e.printStackTrace();

									// A card I/O failure is reported to the caller with the
									// exception message and stops the chain before cpuCardCheck.
									sendError2Callback(e.getMessage(), callback);
									return;
								}

								ParamMap p = new ParamMap();
								p.put("cardId", cardId);
								p.put("ran", HEX.bytesToHex(rd));
								cpuCardCheck(p, new OperationCallback() {// 响应随机数，验证密钥
											@Override
											public void onResult(
													ParamMap response) {
												// Only after the service accepts the card's answer
												// is the final authorisation requested; its answer
												// goes straight to the caller's callback.
												if (response
														.containsKey("error")) {
													sendError2Callback(
															response.getString("error"),
															callback);
												} else {
													ParamMap req = new ParamMap();
													req.put("cardId", cardId);
													operate(OPT_authRoleCard,
															req, callback);
												}
											}
										});

							}
						}
					});

		}

		/**
		 * Wraps the message as a ParamMap with a single "error" entry, the same key the chain
		 * checks in service answers, so the caller inspects one key for every failure source.
		 */
		private void sendError2Callback(String err, OperationCallback callback) {
			if (callback != null) {
				callback.onResult(new ParamMap(new Object[] { "error", err }));
			}
		}

		public void getDeviceBySn(ParamMap req, OperationCallback callback) {
			operate(OPT_getDeviceBySn, req, callback);
		}

		@Override
		public void setAdbState(boolean isOpen) {
			// The flag travels as 1 or 0 under "isOpen"; the null callback is wrapped by operate,
			// so the service still gets a stub whose result is discarded.
			operate(OPT_setAdbState,
					new ParamMap(new Object[] { "isOpen", isOpen ? 1 : 0 }),
					null);
		}

		@Override
		public boolean isOpenAdb() {
			// Reads the ADB flag back as a Boolean "ret", defaulting to false.
			boolean rs = false;
			ParamMap paramMap = operate(OPT_isOpenAdb, null);
			if (paramMap != null && paramMap.containsKey(KEY_RET)) {
				rs = (Boolean) paramMap.get(KEY_RET);
			}
			return rs;
		}


		@Override
		public void getDeviceConfig(ParamMap paramMap , OperationCallback listener){
			operate(OPT_Device_getDeviceConfig,paramMap,listener);
		}

		@Override
		public void setSpeechState(boolean isOpen) {
			// Same 1/0 encoding as setAdbState, under code 120; the read-back in getSpeechState
			// uses code 121.
			operate(OPT_setSpeechState,
					new ParamMap(new Object[] { "isOpen", isOpen ? 1 : 0 }),
					null);
		}

		@Override
		public boolean getSpeechState() {
			boolean rs = false;
			ParamMap paramMap = operate(OPT_isOpenSpeech, null);
			if (paramMap != null && paramMap.containsKey(KEY_RET)) {
				rs = (Boolean) paramMap.get(KEY_RET);
			}
			return rs;
		}

		/**
		 * Step one of authRoleCard; the answer is expected to hold either "ran" or "error".
		 */
		private void cpuCardGetRandom(OperationCallback callback) {
			operate(OPT_cpuCardGetRandom, null, callback);
		}

		/**
		 * Step two of authRoleCard; req carries cardId and the card's hex-encoded reply.
		 */
		private void cpuCardCheck(ParamMap req, OperationCallback callback) {
			operate(OPT_cpuCardCheck, req, callback);
		}

		/**
		 * Binder stub relaying the init result unchanged; it runs on the delivering binder thread,
		 * not the main thread, and a null callback simply drops the result.
		 */
		class DeviceInitCallbackImp  extends  IDeviceInitCallback.Stub{
			DeviceInitCallback  callback;
			DeviceInitCallbackImp(DeviceInitCallback  callback){
				this.callback = callback;
			}
			@Override
			public void onResult(ParamMap response)  throws RemoteException {
				if (callback != null){
					callback.onResult(response );
				}
			}
		}
		
		/**
		 * Relays activation success or error codes unchanged on the binder thread; a null callback
		 * drops both.
		 */
		class ActiveDeviceCallbackImp  extends  IActiveDeviceCallback.Stub{
			
			ActiveDeviceCallback callback;
			
			ActiveDeviceCallbackImp(ActiveDeviceCallback callback){
				this.callback = callback;
			}

			@Override
			public void onError(int errCode, String err)  throws RemoteException {
				if (callback != null){
					callback.onError(errCode , err);
				}
			}
			
			@Override
			public void onSuccess()  throws RemoteException {
				if (callback != null){
					callback.onSuccess();
				}
			}
		}
		

	}

	/**
	 * Every account and staff call is a plain forward of its opcode; listStaff, getSuperStaff and
	 * getAuthInfo send no request map.
	 */
	class AccountManagerImp implements AccountManager {

		public void sendVerifyCode(ParamMap req, OperationCallback callback) {
			operate(OPT_sendVerifyCode, req, callback);
		}

		public void updateAPsd(ParamMap req, OperationCallback callback) {
			operate(OPT_updateAPsd, req, callback);
		}

		public void bindStaff(ParamMap req, OperationCallback callback) {
			operate(OPT_bindStaff, req, callback);
		}

		public void offCard(ParamMap req, OperationCallback callback) {
			operate(OPT_offCard, req, callback);
		}

		public void unbindStaff(ParamMap req, OperationCallback callback) {
			operate(OPT_unbindStaff, req, callback);
		}

		public void getStaffCardList(ParamMap req, OperationCallback callback) {
			operate(OPT_getStaffCardList, req, callback);
		}

		public void addStaffCard(ParamMap req, OperationCallback callback) {
			operate(OPT_addStaffCard, req, callback);
		}

		public void staffLogin(ParamMap req, OperationCallback callback) {
			operate(OPT_staffLogin, req, callback);
		}

		public void addStaff(ParamMap req, OperationCallback callback) {
			operate(OPT_addStaff, req, callback);
		}

		public void listStaff(OperationCallback callback) {
			operate(OPT_listStaff, null, callback);
		}

		public void editStaff(ParamMap req, OperationCallback callback) {
			operate(OPT_editStaff, req, callback);
		}

		public void removeStaff(ParamMap req, OperationCallback callback) {
			operate(OPT_removeStaff, req, callback);
		}

		public void setSuperStaff(ParamMap req, OperationCallback callback) {
			operate(OPT_setSuperStaff, req, callback);
		}

		public void getSuperStaff(OperationCallback callback) {
			operate(OPT_getSuperStaff, null, callback);
		}

		public void postAuthInfo(ParamMap req, OperationCallback callback) {
			operate(OPT_postAuthInfo, req, callback);
		}

		public void getAuthInfo(OperationCallback callback) {
			operate(OPT_getAuthInfo, null, callback);
		}

		public void postOperationLog(ParamMap req, OperationCallback callback) {
			operate(OPT_postOperationLog, req, callback);
		}

		public void getStaffVerifyCode(ParamMap req, OperationCallback callback) {
			operate(OPT_getStaffVerifyCode, req, callback);
		}

		@Override
		public void modifyStaffPassword(ParamMap request,
				OperationCallback callback) {
			operate(OPT_modifyStaffPassword, request, callback);
		}

		public void getVerfiyCode(ParamMap req, OperationCallback callback) {
			operate(OPT_getVerfiyCode, req, callback);
		}



	}

	/**
	 * App market forwards; each answer reaches the caller through the shared asynchronous operate
	 * path.
	 */
	class AppMarketManagerImp implements AppMarketManager {

		public void getRecommendAppList(OperationCallback callback) {
			operate(OPT_getRecommendAppList, null, callback);
		}

		public void getTypeClassifyList(OperationCallback callback) {
			operate(OPT_getTypeClassifyList, null, callback);
		}

		public void queryTypeAppList(ParamMap req, OperationCallback callback) {
			operate(OPT_queryTypeAppList, req, callback);
		}

		public void queryMineAppList(ParamMap req, OperationCallback callback) {
			operate(OPT_queryMineAppList, req, callback);
		}

		public void reportFeed(ParamMap req, OperationCallback callback) {
			operate(OPT_reportFedd, req, callback);
		}

		public void bizAuthApply(ParamMap req, OperationCallback callback) {
			operate(OPT_App_bizAuthApply, req, callback);
		}

	}

	/**
	 * Subscription forwards; bizAuthApply here uses code 12, unlike AppMarketManagerImp's 106.
	 */
	class SubscribeManagerImp implements SubscribeManager {

		public void bizAuthApply(ParamMap req, OperationCallback callback) {
			operate(OPT_bizAuthApply, req, callback);
		}

		public void dealSubscribeMsg(ParamMap req, OperationCallback callback) {
			operate(OPT_dealSubscribeMsg, req, callback);
		}

		public void searchSubscribeApp(ParamMap req, OperationCallback callback) {
			operate(OPT_searchSubscribeApp, req, callback);
		}

		public void getSubscribeList(OperationCallback callback) {
			operate(OPT_getSubscribeList, null, callback);
		}

		public void getSubscribeMsgList(ParamMap req, OperationCallback callback) {
			operate(OPT_getSubscribeMsgList, req, callback);
		}

	}

	 class UpgradeManagerImp implements UpgradeManager {
		/**
		 * Holds the stub last registered by regSystemUpgradeCallback until leaveUpgradePanel
		 * clears it; a later registration replaces it.
		 */
		private ISystemUpgradeCallbackImp iSystemUpgradeCallbackImp;

		@Override
		public ParamMap getSystemVersion() {
			return operate(OPT_getSystemVersion, null);
		}

		@Override
		public void entryUpgradePanel() {
			if (canInvoke()) {
				try {
					// Upgrade commands call the service directly with a null callback, so the
					// service receives no stub and the caller gets no direct answer; progress
					// arrives only through the registered upgrade callback.
					operationService.operate(OPT_entryUpgradePanel, null, null);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
		}

		@Override
		public void checkSystemUpgrade() {
			if (canInvoke()) {
				try {
					operationService.operate(OPT_checkSystemUpgrade, null, null);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
		}

		@Override
		public void startDownloadPackage() {
			if (canInvoke()) {
				try {
					operationService.operate(OPT_startDownloadPackage, null, null);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
		}

		@Override
		public void leaveUpgradePanel() {
			if (canInvoke()) {
				try {
					operationService.operate(OPT_leaveUpgradePanel, null, null);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
			// Cleared even when the remote call was skipped or failed.
			iSystemUpgradeCallbackImp = null;
		}

		@Override
		public void confirmUpdateSystem() {
			if (canInvoke()) {
				try {
					operationService.operate(OPT_confirmUpdateSystem, null, null);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
		}

		@Override
		public boolean canUpgradeSystem() {
			boolean rs = false;
			// The canInvoke() check here is repeated inside operate; either failing leaves the
			// result false.
			if (canInvoke()) {
				ParamMap paramMap = operate(OPT_canUpgradeSystem, null);
				if (paramMap != null && paramMap.containsKey(KEY_RET)) {
					rs = (Boolean) paramMap.get(KEY_RET);
				}
			}
			return rs;
		}

		@Override
		public void freshUpgradeStatus() {
			if (canInvoke()) {
				try {
					operationService.operate(OPT_freshUpgradeStatus, null, null);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
		}

		/**
		 * 注册升级回调
		 * 
		 * @param callback
		 */
		@Override
		public void regSystemUpgradeCallback(SystemUpgradeCallback callback) {
			// The stub is created and its main-thread Handler set up only when the service is
			// reachable; otherwise no callback is registered.
			if (canInvoke()) {
				try {
					iSystemUpgradeCallbackImp = new ISystemUpgradeCallbackImp(
							callback);
					operationService
							.regSystemUpgradeCallback(iSystemUpgradeCallbackImp);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
		}

		/**
		 * Receives upgrade events on a binder thread and re-posts them to the main looper, so
		 * SystemUpgradeCallback methods always run on the main thread.
		 */
		private final class ISystemUpgradeCallbackImp extends
				ISystemUpgradeCallback.Stub implements Handler.Callback {

			private Handler uh;
			SystemUpgradeCallback callback;

			ISystemUpgradeCallbackImp(SystemUpgradeCallback callback) {
				this.callback = callback;
				uh = new Handler(Looper.getMainLooper(), this);
			}

			@Override
			public void onChangeStatus(int status, ParamMap data)
					throws RemoteException {
				// Message 0 carries the status in arg1 and the data map in obj.
				uh.sendMessage(uh.obtainMessage(0, status, 0, data));
			}

			@Override
			public void onError(int err, String info) throws RemoteException {
				// Message 1 carries the error code in arg1 and the text in obj.
				uh.sendMessage(uh.obtainMessage(1, err, 0, info));
			}

			@Override
			public boolean handleMessage(Message msg) {
				// With no callback, events are logged and dropped rather than queued.
				if (callback == null) {
					Log.e("UpgradeManager", "callback is null!");
				} else {
					switch (msg.what) {
					case 0:
						if (callback != null) {
							callback.onChangeStatus(msg.arg1, (ParamMap) msg.obj);
						}
						break;
					case 1:
						callback.onError(msg.arg1, (String) msg.obj);
						break;
					default:
						break;
					}
				}

				// Returning false lets the Handler's own handleMessage run as well, which for this
				// plain Handler does nothing.
				return false;
			}
		}

		@Override
		public boolean isOTAPackageReady() {
			boolean rs = false;
			ParamMap paramMap = operate(OPT_isOTAPackageReady, null);
			if (paramMap != null && paramMap.containsKey(KEY_RET)) {
				rs = (Boolean) paramMap.get(KEY_RET);
			}
			return rs;
		}

		@Override
		public boolean isWUIPackageReady() {
			boolean rs = false;
			ParamMap paramMap = operate(OPT_isWUIPackageReady, null);
			if (paramMap != null && paramMap.containsKey(KEY_RET)) {
				rs = (Boolean) paramMap.get(KEY_RET);
			}
			return rs;
		}

		@Override
		public boolean isSysAppPackageReady() {
			boolean rs = false;
			ParamMap paramMap = operate(OPT_isSysAppPackageReady, null);
			if (paramMap != null && paramMap.containsKey(KEY_RET)) {
				rs = (Boolean) paramMap.get(KEY_RET);
			}
			return rs;
		}

	}

	/**
	 * Mobile settings: setters forward without a callback, getters read a String "ret" and return
	 * null when the service answer is null.
	 */
	class MobileManagerImp implements MobileManager {

		public void getSimInfo(OperationCallback callback) {
			operate(OPT_getSimInfo, null, callback);
		}

		@Override
		public void setMobileInfo(ParamMap paramMap) {
			operate(OPT_setMobileInfo, paramMap, null);
		}

		@Override
		public String getSimMobile() {
			String rs = null;
			ParamMap paramMap = operate(OPT_getSimMobile, null);

			if (paramMap != null) {
				rs = paramMap.getString(KEY_RET);
			}

			return rs;
		}

		@Override
		public String getSimSerialNumber() {
			String rs = null;
			ParamMap paramMap = operate(OPT_getSimSerialNumber, null);

			if (paramMap != null) {
				rs = paramMap.getString(KEY_RET);
			}

			return rs;
		}

		@Override
		public void setCustomApn(ParamMap paramMap) {
			operate(OPT_setCustomApn, paramMap, null);
		}

		@Override
		public String getCustomApn() {
			String rs = null;
			ParamMap paramMap = operate(OPT_getCustomApn, null);

			if (paramMap != null) {
				rs = paramMap.getString(KEY_RET);
			}

			return rs;
		}
	}
	
	/**
	 * Beacon operations, each a direct forward of request and callback.
	 */
	class IBeaconManagerImp implements IBeaconManager {

		public void bindBeacon(ParamMap request, OperationCallback callback) {
			operate(OPT_bindBeacon, request, callback);
		}

		public void getBeaconRandomData(ParamMap request,
				OperationCallback callback) {
			operate(OPT_getBeaconRandomData, request, callback);
		}

		public void getBeaconList(ParamMap request, OperationCallback callback) {
			operate(OPT_getBeaconList, request, callback);
		}

		public void getBeanconContent(ParamMap request,
				OperationCallback callback) {
			operate(OPT_getBeanconContent, request, callback);
		}

		public void refreshBeaconData(ParamMap request,
				OperationCallback callback) {
			operate(OPT_refreshBeaconData, request, callback);
		}

		public void setBeanconContent(ParamMap request,
				OperationCallback callback) {
			operate(OPT_setBeanconContent, request, callback);
		}

	}
	
	/**
	 * Service order operations; getSubscribeServiceNewList sends no request map.
	 */
	class OrderServiceManagerImp implements OrderServiceManager{
		@Override
		public void getServiceSeqList(ParamMap request,
				OperationCallback callback) {
			operate(OPT_getServiceSeqList, request, callback);
		}

		@Override
		public void getSubscribeServiceNewList(OperationCallback callback) {
			operate(OPT_getSubscribeServiceNewList, null, callback);
		}

		@Override
		public void unSubscribeService(ParamMap request,
				OperationCallback callback) {
			operate(OPT_unSubscribeService, request, callback);
		}

		@Override
		public void serviceInvokerCallback(ParamMap request,
				OperationCallback callback) {
			operate(OPT_serviceInvokerCallback, request, callback);
		}
		
	}
	
	/**
	 * SIM operations using codes 110–118, plus checkSimBind on 251 with no request map.
	 */
	class SimManagerImp implements SimManager{

		@Override
		public void checkSimBind(OperationCallback callback) {
			operate(OPT_checkSimBind, null, callback);
		}
		
		@Override
		public void getCardBillList(ParamMap paramMap, OperationCallback listener) {
			operate(OPT_Sim_getCardBillList, paramMap, listener);
		}

		@Override
		public void isInSimDB(ParamMap paramMap, OperationCallback listener) {
			operate(OPT_Sim_isInSimDB, paramMap, listener);
		}

		@Override
		public void getUnPaidMoneyByEn(ParamMap paramMap, OperationCallback listener) {
			operate(OPT_Sim_getUnPaidMoneyByEn, paramMap, listener);
		}

		@Override
		public void getPosDisplayInfo(ParamMap paramMap, OperationCallback listener) {
			operate(OPT_Sim_getPosDisplayInfo, paramMap, listener);
		}

		@Override
		public void cancelUnPaidWxBill(ParamMap paramMap, OperationCallback listener) {
			operate(OPT_Sim_cancelUnPaidWxBill, paramMap, listener);
		}

		@Override
		public void getBaseSimInfo(ParamMap paramMap, OperationCallback listener) {
			operate(OPT_Sim_getBaseSimInfo, paramMap, listener);
		}

		@Override
		public void billPurchase(ParamMap paramMap, OperationCallback listener) {
			operate(OPT_Sim_billPurchase, paramMap, listener);
		}

		@Override
		public void BindSimToPos(ParamMap paramMap, OperationCallback callback) {
			operate(OPT_Sim_BindSimToPos, paramMap, callback);
		}

		@Override
		public void addFlowDetail(ParamMap paramMap, OperationCallback callback) {
			operate(OPT_Sim_addFlowDetail, paramMap, callback);
		}
		
	}
	
	/**
	 * IOperationCallback实现类 
	 * 
	 */
	private final class IOperationCallbackImp extends
			IOperationCallback.Stub {

		OperationCallback callback;

		IOperationCallbackImp(OperationCallback callback) {
			this.callback = callback;
		}

		@Override
		public void onResult(ParamMap response) throws RemoteException {
			if (callback != null) {
				callback.onResult(response);
			}
		}
	}
	
}
