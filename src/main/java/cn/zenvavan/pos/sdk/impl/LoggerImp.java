/*
 * Sends v/d/i/w/e log calls to the remote ILogService when canInvoke() allows it. Otherwise it
 * appends them to a local file through AdditionLogger. The zip operations fetch a second binder,
 * ILogWalker, by calling queryInterface with the fixed ExportName key, and they do this again on
 * every call. When the service cannot be invoked, the zip operations only write a warning to
 * Logcat, and queryZipLogFileNames returns null. The AdditionLogger is created together with each
 * LoggerImp, so the local log directory is prepared at construction.
 */
package cn.zenvavan.pos.sdk.impl;

import android.os.Environment;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;

import cn.zenvavan.pos.sdk.Logger;
import cn.zenvavan.service.logs.ILogService;
import cn.zenvavan.service.logs.ILogWalker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.List;

public class LoggerImp extends AbstractBaseImp implements Logger {
	private static final String tag = "Logger";
	static final String SERVICE_NAME = "service_logs";
	/**
	 * Fixed key passed to queryInterface to obtain the ILogWalker binder.
	 */
	private static final String ExportName = "{DFBA0CDE-B7D6-49E6-BCF1-3336AF115E24}";
	
	private ILogService mILogService;
	/**
	 * Writes one "timestamp,tag,msg" line per call to a file under external storage.
	 */
	private AdditionLogger additionLogger = new AdditionLogger();

	LoggerImp() {
	}

	@Override
	String getServiceName() {
		return SERVICE_NAME;
	}

	@Override
	void setService(IBinder service) {
		mILogService = null;
		if (null != service) {
			mILogService = ILogService.Stub.asInterface(service);
		}
	}

	@Override
	IInterface getService() {
		return mILogService;
	}

	@Override
	void initExt() {
		
	}

	@Override
	public void destory() {
		// Drops only the proxy; the local file logger stays in place.
		mILogService = null;
	}

	@Override
	public void v(String tag, String msg) {
		if (canInvoke()) {
			try {
				// A RemoteException is only printed; the message is not written to the local file
				// in that case.
				mILogService.v(tag, msg);
			} catch (RemoteException e) {
				e.printStackTrace();
			}

		}else{
			if (additionLogger != null) {
				additionLogger.log(tag, msg);
			}
		}
	}

	@Override
	public void d(String tag, String msg) {
		if (canInvoke()) {
			try {
				mILogService.d(tag, msg);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}else{
			if (additionLogger != null) {
				additionLogger.log(tag, msg);
			}
		}
	}

	@Override
	public void i(String tag, String msg) {
		if (canInvoke()) {
			try {
				mILogService.i(tag, msg);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}else{
			if (additionLogger != null) {
				additionLogger.log(tag, msg);
			}
		}
	}

	@Override
	public void w(String tag, String msg) {
		if (canInvoke()) {
			try {
				mILogService.w(tag, msg);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}else{
			if (additionLogger != null) {
				additionLogger.log(tag, msg);
			}
		}
	}

	@Override
	public void e(String tag, String msg) {
		if (canInvoke()) {
			try {
				mILogService.e(tag, msg);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}else{
			if (additionLogger != null) {
				additionLogger.log(tag, msg);
			}
		}
	}
	
	@Override
	public List<String> queryZipLogFileNames() {
		// Stays null when the service is unavailable, the walker binder is missing, or a
		// RemoteException occurs.
		List<String> list = null;
		if (canInvoke()) {
			try {
				IBinder iBinder = mILogService.queryInterface(ExportName);
				if (null != iBinder) {
					ILogWalker logWalker = ILogWalker.Stub.asInterface(iBinder);
					if (null != logWalker) {
						list = logWalker.queryZipLogFileNames();
					}
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}else{
			Log.w(tag, "can not invoke queryZipLogFileNames");
		}
		return list;
	}
	
	@Override
	public void zipLogFileAndDelOrg(String srcPath) {
		if (canInvoke()) {
			try {
				IBinder iBinder = mILogService.queryInterface(ExportName);
				if (null != iBinder) {
					ILogWalker logWalker = ILogWalker.Stub.asInterface(iBinder);
					if (null != logWalker) {
						logWalker.zipLogFileAndDelOrg(srcPath);
					}
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			}

		}else{
			Log.w(tag, "can not invoke zipLogFileAndDelOrg("+srcPath+")");
		}
	}

	@Override
	public void zipLogCached() {
		if (canInvoke()) {
			try {
				IBinder iBinder = mILogService.queryInterface(ExportName);
				if (null != iBinder) {
					ILogWalker logWalker = ILogWalker.Stub.asInterface(iBinder);
					if (null != logWalker) {
						logWalker.zipLogCached();
					}
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}else{
			Log.w(tag, "can not invoke zipLogCached");
		}
	}
	
	
	
	// Local file logger used when the log service cannot be invoked.
	class AdditionLogger{
		private File logFile;
	
		AdditionLogger(){
			initLogFile();
		}
		private void initLogFile(){
			// Locks on the class so that several AdditionLogger instances built at once do not
			// race on the directory check.
			synchronized (AdditionLogger.class) {
				String logDirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/log";
				File logDir = new File(logDirPath);
				if (!logDir.exists()) {
					// The mkdirs result is ignored; the exists check below decides whether a file
					// is used.
					logDir.mkdirs();
				}
				if (logDir.exists()) {
					logFile =  new File(logDir, "otherlog");
				} else {
					// logFile then stays null, and appendLogString returns without writing.
					Log.i("warning", "log file create failure!");
				}
			}
		}

		void log(String tag, String msg){
			long timestamp = System.currentTimeMillis();
			// For example, timestamp 1000, tag "T" and msg "m" give "1000,T,m\n". Commas or
			// newlines inside tag or msg are written as they are.
			String logS = String.format("%d,%s,%s\n", timestamp,tag, msg);
			appendLogString(logS);
		}

		/**
		 * Synchronized on this instance, so writes through one AdditionLogger never interleave.
		 */
		private synchronized void appendLogString(String logS){
			if (logFile == null) {
				return;
			}
			FileOutputStream outputStream = null;
			FileChannel channel = null;
			FileLock lock = null;
			try {
				// Opened in append mode; the file is created if it does not exist yet.
				outputStream = new FileOutputStream(logFile, true);
				channel = outputStream.getChannel();
				if (channel != null) {
					// tryLock returns at once, and a null result means the write proceeds without
					// a file lock.
					lock = channel.tryLock();
				}
				outputStream.write(logS.getBytes("UTF-8"));

			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// Released in reverse order of acquisition: first the lock, then the channel, then
				// the stream.
				if (lock != null) {
					try {
						lock.release();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (channel != null) {
					try {
						channel.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (outputStream != null) {
					try {
						outputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}

	}
}
