/*
 * Maps each SDK interface to its implementation class and builds at most one shared instance per
 * interface, creating each one only when it is first requested. The private constructor fills the
 * fixed interface-to-class table, and as() hands out the single loader. getService checks the
 * cache of built objects before falling back to reflection on that table. Built objects stay
 * cached until remove or clear drops them, and the next getService then builds a fresh one.
 */
package cn.zenvavan.pos.sdk.impl;

import cn.zenvavan.pos.sdk.AuthorizationManager;
import cn.zenvavan.pos.sdk.BeepManager;
import cn.zenvavan.pos.sdk.BizServiceInvoker;
import cn.zenvavan.pos.sdk.BizServiceProvider;
import cn.zenvavan.pos.sdk.BlueBoxManager;
import cn.zenvavan.pos.sdk.DataChannel;
import cn.zenvavan.pos.sdk.DockPictureManager;
import cn.zenvavan.pos.sdk.EsamManager;
import cn.zenvavan.pos.sdk.GasCardManager;
import cn.zenvavan.pos.sdk.InstallManager;
import cn.zenvavan.pos.sdk.LatticePrinter;
import cn.zenvavan.pos.sdk.LedLightManager;
import cn.zenvavan.pos.sdk.Logger;
import cn.zenvavan.pos.sdk.MagneticReader;
import cn.zenvavan.pos.sdk.MiniLightManager;
import cn.zenvavan.pos.sdk.OperationManager;
import cn.zenvavan.pos.sdk.Ped;
import cn.zenvavan.pos.sdk.Photograph;
import cn.zenvavan.pos.sdk.PiccManager;
import cn.zenvavan.pos.sdk.Printer;
import cn.zenvavan.pos.sdk.PsamManager;
import cn.zenvavan.pos.sdk.PushManager;
import cn.zenvavan.pos.sdk.RSAManager;
import cn.zenvavan.pos.sdk.Scanner;
import cn.zenvavan.pos.sdk.SdkLockManager;
import cn.zenvavan.pos.sdk.ServiceManager;
import cn.zenvavan.pos.sdk.Sonar;
import cn.zenvavan.pos.sdk.Stm32Manager;
import cn.zenvavan.pos.sdk.TabUIManager;
import cn.zenvavan.pos.sdk.WPOSInstall;

import java.util.HashMap;
import java.util.Iterator;

/**
 * 单件模式类，用来加载所有的子项实现
 *
 */
final class ServiceLoader {
	/**
	 * Set on the first as() call and returned unchanged by every later call.
	 */
	private static ServiceLoader instance = null;
	/**
	 * Cache of built instances keyed by interface; an entry appears only after getService has
	 * created it successfully.
	 */
	private final HashMap<Class<?>, Object> services = new HashMap<Class<?>, Object>();
	/**
	 * Table from interface to its no-argument implementation class, filled only by the constructor
	 * and never changed afterwards.
	 */
	private final HashMap<Class<?>, Class<?>> configs = new HashMap<Class<?>, Class<?>>();

	private ServiceLoader() {
		// 服务加载配置
		configs.put(MiniLightManager.class, MiniLightManagerImp.class);
		configs.put(PiccManager.class, PiccManagerImp.class);
		configs.put(TabUIManager.class, TabUIManagerImp.class);
		configs.put(WPOSInstall.class, WPOSInstallImp.class);
		configs.put(Stm32Manager.class, Stm32ManagerImp.class);
		configs.put(EsamManager.class, EsamManagerImp.class);
		configs.put(InstallManager.class, InstallManagerImp.class);
		configs.put(Ped.class, PedImp.class);
		configs.put(Logger.class, LoggerImp.class);
		configs.put(PushManager.class, PushManagerImp.class);
		configs.put(SdkLockManager.class, SdkLockManagerImp.class);
		configs.put(OperationManager.class, OperationManagerImp.class);
		configs.put(DockPictureManager.class, DockPictureManagerImp.class);
		configs.put(BlueBoxManager.class, BlueBoxManagerImp.class);
		configs.put(RSAManager.class, RSAManagerImp.class);
		configs.put(BizServiceProvider.class, BizServiceProviderImp.class);
		configs.put(BeepManager.class, BeepManagerImp.class);
		configs.put(LedLightManager.class, LedLightManagerImp.class);
		configs.put(AuthorizationManager.class, AuthorizationManagerImp.class);
		configs.put(Sonar.class, SonarImp.class);
		configs.put(BizServiceInvoker.class, BizServiceInvokerImp.class);
		configs.put(ServiceManager.class, ServiceManagerImp.class);
		configs.put(PsamManager.class, PsamManagerImp.class);
		configs.put(MagneticReader.class, MagneticReaderImp.class);
		configs.put(LatticePrinter.class, LatticePrinterImp.class);
		configs.put(Printer.class, PrinterImp.class);
		configs.put(Photograph.class, PhotographImp.class);
		configs.put(Scanner.class, ScannerImp.class);
		configs.put(DataChannel.class, DataChannelImp.class);
		configs.put(GasCardManager.class, GasCardManagerImp.class);
	}

	static final ServiceLoader as() {
		if (instance == null) {
			instance = new ServiceLoader();
		}
		return instance;
	}

	/**
	 * 根据类名，获取该类的实例， 如果该类已经有实例，会返回已有实例，否则会利用反射创建一个实例返回
	 * 
	 * @param key
	 *            ： 服务接口类名
	 * @return 服务接口实例对象
	 */
	final <T> T getService(Class<?> key) {
		// A cached instance wins, so repeated calls with the same key return the same object.
		Object obj = services.get(key);

		if (obj == null) {
			// A key missing from configs yields null here, newInstance then throws, the exception
			// is printed and null is returned; nothing is cached on failure, so the next call
			// tries again.
			Class<?> impClass = configs.get(key);
			try {
				obj = impClass.newInstance();
				services.put(key, obj);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Unchecked cast to the caller's T; if T does not match the implementation, the caller's
		// assignment throws ClassCastException.
		return (T) obj;
	}

	/**
	 * 获取所有已创建的子项实现对象集
	 */
	final Iterator<Object> getServices() {
		// The iterator is backed by the live HashMap, so getService, remove or clear during
		// iteration makes it throw ConcurrentModificationException.
		return services.values().iterator();
	}

	/**
	 * 清除所有已创建的服务实例
	 */
	final void clear() {
		// Only the built instances are forgotten; configs stays, so later getService calls rebuild
		// from it.
		services.clear();
	}

	/**
	 * 移除某个已创建的服务实例
	 */
	void remove(Class<?> key) {
		services.remove(key);
	}
}
