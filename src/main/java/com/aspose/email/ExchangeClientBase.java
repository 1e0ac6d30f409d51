package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.WebProxy;

/** 
 Base class common for client that work with Exchange server both via EWS or Web Dav.
*/
public abstract class ExchangeClientBase implements IExchangeClientBase
{
	public static void setCommonLogFileName(String value)
	{
		commonLogFileName = value;
	}
	static String commonLogFileName;
	Object lock = new Object();
	private ICredentials credentials;
	private WebProxy proxy;
	private final String mailboxUri;
	private int timeout = 100000; //100 sec  

	private String logFileName;
	private boolean useDateInLogFileName = true;
	private final Object logLock = new Object();
	private static final Object staticLogLock = new Object();
	private Logger logger;
	private static Logger staticLogger;
	private boolean useStaticLogger = true;

	ExchangeClientBase(String mailboxUri, ICredentials credentials, WebProxy proxy)
	{
		this.credentials = credentials;
		this.proxy = proxy;
		this.mailboxUri = mailboxUri;
	}

	/** 
	 A web proxy for connection requests.
	*/
	@Override
	public WebProxy getProxy()
	{
		synchronized (lock)
		{
			return proxy;
		}
	}
	@Override
	public void setProxy(WebProxy value)
	{
		synchronized (lock)
		{
			proxy = value;
		}
	}

	/** 
	 The ICredentials instance that will be used to authenticate connection.
	*/
	@Override
	public ICredentials getCredentials()
	{
		synchronized (lock)
		{
			return credentials;
		}
	}
	@Override
	public void setCredentials(ICredentials value)
	{
		synchronized (lock)
		{
			credentials = value;
		}
	}

	public String getMailboxUri() 
	{
		synchronized (lock)
		{
			return mailboxUri;
		}		
	}
	// the mailbox URI is fixed at construction
	public void setMailboxUri(String value)
	{
	}

	/** 
	 A timeout for connection requests (default is 100 sec).
	*/
	@Override
	public int getTimeout()
	{
		synchronized (lock)
		{
			return timeout;
		}
	}
	@Override
	public void setTimeout(int value)
	{
		synchronized (lock)
		{
			timeout = value;
		}
	}

	/** 
	 Resets log settings to current values.
	*/
	public final void resetLogSettings()
	{
		reconfigureLogger();
	}

	final void reconfigureLogger()
	{
		String basicLoggerName = null;
		if (TypeCast.isInstanceOf(this, EWSClient.class))
		{
			basicLoggerName = ResourceStringDecoder.decode(new byte[] {});
		}
		else if (TypeCast.isInstanceOf(this, ExchangeClient.class))
		{
			basicLoggerName = ResourceStringDecoder.decode(new byte[] {});
		}
		else if (TypeCast.isInstanceOf(this, ExchangeClientBase.class))
		{
			basicLoggerName = ResourceStringDecoder.decode(new byte[] {});
		}
		else
		{
			throw new AsposeException("Unexpected value is discovered: {0}", ObjectHelper.describe(this));
		}
		String loggerName = StringHelper.concat(basicLoggerName, useStaticLogger ? ResourceStringDecoder.decode(new byte[] {}) : "");

		synchronized (staticLogLock)
		{
			synchronized (logLock)
			{
				if (logger != null)
				{
					logger.dispose();
					logger = null;
				}
				// the shared static logger is already configured
				if (staticLogger != null && useStaticLogger)
				{
					return;
				}
			}
			String staticLoggerName = StringHelper.concatAll(new String[] {});
			if (LoggerManager.containsLogger(staticLoggerName))
			{
				LoggerManager.removeLogger(staticLoggerName);
			}
			if (!StringHelper.isNullOrEmpty(getLogFileName()))
			{
				LogEntryFormatter lef = new LogEntryFormatter(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] {ConstantStrings.fullPath, "21.2", loggerName}));
				setLogger(LoggerManager.createLogger(staticLoggerName, new FileAppender(getLogFileName(), getUseDateInLogFileName(), lef)));
			}
			else
			{
				setLogger(LoggerManager.createLogger(staticLoggerName, new NullAppender()));
			}
		}
	}

	/** 
	 File name to create log for Exchanges related client operations. If not specified the log will not be created.
	 If common path is set, all clients use only one file, while you can also set different 
	 paths for different instances.
	*/
	public final String getLogFileName()
	{
		return logFileName == null ? commonLogFileName : logFileName;
	}
	public final void setLogFileName(String value)
	{
		if (StringHelper.areEqual(logFileName, value))
		{
			return;
		}
			logFileName = value;
			useStaticLogger = false;
			reconfigureLogger();
	}

	/** 
	 Gets/sets whether date should be added to the log file name. 
	 If useStaticLogger is true changing value leads to change the useStaticLogger value to false.
	 Default is true.
	*/
	public final boolean getUseDateInLogFileName()
	{
		return useDateInLogFileName;
	}
	public final void setUseDateInLogFileName(boolean value)
	{
		if (useDateInLogFileName == value)
		{
			return;
		}
			useDateInLogFileName = value;
			useStaticLogger = false;
			reconfigureLogger();
	}

	final Logger getLogger()
	{
		synchronized (logLock)
		{
			return useStaticLogger ? staticLogger : logger;
		}
	}

	private void setLogger(Logger value)
	{
		synchronized (logLock)
		{
			Logger log = useStaticLogger ? staticLogger : logger;
			if (log != null)
			{
				log.dispose();
			}
			if (useStaticLogger)
			{
				staticLogger = value;
			}
			else
			{
				logger = value;
			}
		}
	}

	@Override
	public void dispose()
	{
			dispose(true);
	}
	@Override
	public void close()
	{
			dispose();
	}

	protected void dispose(boolean disposing)
	{
	}

}
