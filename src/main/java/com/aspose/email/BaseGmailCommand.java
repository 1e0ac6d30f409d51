package com.aspose.email;

import com.aspose.email.internal.diagnostics.TraceLog;
import com.aspose.email.internal.http.ImapCommandWriter;
import com.aspose.email.internal.net.HttpStatusCode;
import com.aspose.email.internal.net.HttpVersion;
import com.aspose.email.internal.net.HttpWebRequest;
import com.aspose.email.internal.net.HttpWebResponse;
import com.aspose.email.internal.net.WebHeaderCollection;
import com.aspose.email.system.WebProxy;
import com.aspose.email.internal.net.WebRequest;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.exceptions.WebException;
import com.aspose.email.system.io.Stream;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/// <summary>
/// Defines common functionality for all classes responsible for Gmail commands.
/// Requests are sent either through HttpURLConnection or through the internal
/// web request transport, depending on <see cref="useHttpTransport"/>.
/// </summary>
abstract class BaseGmailCommand extends HandshakeStep
{
	static boolean useHttpTransport = false;

	static final String startMarker = ResourceStringDecoder.decode(new byte[] {});
	static final String separatorMarker = ResourceStringDecoder.decode(new byte[] {});
	static final String endMarker = ResourceStringDecoder.decode(new byte[] {});

	protected String operationName = null;
	protected String endpoint = null;
	protected String httpMethod;
	protected IBaseGmailClient client;

	/// <summary>
	/// Returns the name of the operation handled by this command class.
	/// </summary>
	public String getOperationName()
	{
		return operationName;
	}

	/// <summary>
	/// Returns the path of the operation handled by this command class.
	/// </summary>
	public String getEndpoint()
	{
		return endpoint;
	}

	/// <summary>
	/// Returns the network proxy.
	/// </summary>
	public final WebProxy getProxy()
	{
		return this.client == null ? null : this.client.getProxy();
	}

	/// <summary>
	/// Returns the timeout for the network operation.
	/// </summary>
	public int getTimeout()
	{
		return this.client == null ? 0 : this.client.getTimeout();
	}

	/// <summary>
	/// The command completion status.
	/// </summary>
	protected CommandStatus status;

	/// <summary>
	/// Initializes an instance of <see cref="T:com.aspose.email.BaseGmailCommand"/> class with a given client.
	/// </summary>
	/// <param name="client">The client that supplies proxy, timeout and access token.</param>
	protected BaseGmailCommand(IBaseGmailClient client)
	{
		this.client = client;
	}

	/// <summary>
	/// Returns the content type of the request body.
	/// </summary>
	public abstract String getContentType();

	@Override
	protected void executeCore()
	{
		if (useHttpTransport)
		{
			executeHttp();
		}
		else
		{
			executeTransport();
		}
	}

	private void executeHttp()
	{
		try
		{
			TextBuilder logger = new TextBuilder();

			String sendParams = this.buildQueryString();
				
				HttpURLConnection connection = 
					(HttpURLConnection) new URL(
						StringHelper.isNullOrEmpty(sendParams)
							? this.getEndpoint()
							: StringHelper.format(ResourceStringDecoder.decode(new byte[] {}),
								new Object[] { this.getEndpoint(), sendParams })
					)
					.openConnection();

				connection.setRequestMethod(this.httpMethod);
				connection.setReadTimeout(this.getTimeout());
				connection.setConnectTimeout(this.getTimeout());
				
				// Headers
				String bearerToken = StringHelper.concat(new String[] {
					ResourceStringDecoder.decode(new byte[] {}),
					this.client.getAccessToken()
				});

				connection.setRequestProperty(
					ResourceStringDecoder.decode(new byte[] {}),
					bearerToken
				);

				WebHeaderCollection additionalHeaders = new WebHeaderCollection();
				this.addHeaders(additionalHeaders);
				
				for (String headerName : additionalHeaders.getAllKeys())
				{
					String headerValue = additionalHeaders.get(headerName);
					connection.setRequestProperty(headerName, headerValue);
				}
				
				// Body
				connection.setUseCaches(false);
				connection.setDoInput(true);

				byte[] body = this.getBody();

				if (body.length > 0)
				{
					connection.setDoOutput(true);

					connection.setRequestProperty(
						ResourceStringDecoder.decode(new byte[] {}), "" + body.length
					);

					OutputStream out = connection.getOutputStream();

					try
					{
						out.write(body, 0, body.length);
					}
					finally
					{
						out.flush();
						out.close();
					}
				}

				connection.connect();

				if (connection.getResponseCode() >= HttpURLConnection.HTTP_BAD_REQUEST)
				{
					String errMsg = StringHelper.format(
						ResourceStringDecoder.decode(new byte[] {}),
						new Object[] { "Operation failed.", 
							"" + connection.getResponseCode() + "/" 
							+ connection.getResponseMessage(), 
							this.readText(connection.getErrorStream()) 
						}
					);

					throw new AsposeBadServerResponceException(errMsg);
				}

				this.status = new CommandStatus(
					connection.getResponseCode(),
					connection.getResponseMessage()
				);

				// Deserialize the body.
				byte[] answer = this.readBytes(connection.getInputStream());
				this.parseResponse(connection.getContentType(), answer, logger);

				// Deserialize the headers.
				WebHeaderCollection headers = new WebHeaderCollection();
				connection.getHeaderFields().keySet();

				for (String key : connection.getHeaderFields().keySet())
				{
					headers.add(key, connection.getHeaderField(key));
				}

				this.onResponseHeaders(headers);
		}
		catch (IOException e)
		{
			throw new AsposeException(e);
		}
	}

	private String readText(InputStream stream)
	{
		if (stream == null)
		{
			return "";
		}

		BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
		StringBuilder builder = new StringBuilder();
		
		try
		{
			String line;
			while ((line = reader.readLine()) != null)
			{
				builder.append(line);
			}
		}
		catch (IOException e) { }
		
		return builder.toString();
	}

	private byte[] readBytes(InputStream stream)
	{
		if (stream == null)
		{
			return new byte[0];
		}
		
		ByteArrayOutputStream builder = new ByteArrayOutputStream();
		
		try
		{
			int len;
			byte[] data = new byte[4096];
			
			while ((len = stream.read(data)) > 0)
			{
				builder.write(data, 0, len);
			}
		}
		catch (IOException e) { }
		
		return builder.toByteArray();
	}

	private void executeTransport()
	{
		TextBuilder logger = new TextBuilder();

		try
		{
			logger.appendLine();
			logger.appendLine(BaseGmailCommand.startMarker);
			String sendParams = this.buildQueryString();
			HttpWebRequest request = (HttpWebRequest) WebRequest.create(
				StringHelper.isNullOrEmpty(sendParams)
					? this.getEndpoint()
					: StringHelper.format(ResourceStringDecoder.decode(new byte[] {}),
						new Object[] { this.getEndpoint(), sendParams })
			);

			// Use proxy if it set in API.
			if (this.getProxy() != null)
			{
				request.setProxy(this.getProxy());
			}

			request.setProtocolVersion(HttpVersion.VERSION_11);
			request.setTimeout(this.getTimeout());
			request.setMethod(this.httpMethod);
			request.setKeepAlive(true);

			String bearerToken = StringHelper.concat(new String[] {
				ResourceStringDecoder.decode(new byte[] {}),
				this.client.getAccessToken()
			});

			request.getHeaders().add(
				ResourceStringDecoder.decode(new byte[] {}),
				bearerToken
			);

			this.addHeaders(request.getHeaders());

			//Body
			byte[] body = this.getBody();
			if (body == null)
			{
				body = new byte[0];
			}

			request.setContentLength((long) body.length);
			
			if (body.length > 0)
			{
				request.setContentType(this.getContentType());
				
				Stream stream = request.getRequestStream();
				
				try
				{
					stream.write(body, 0, body.length);
				}
				finally
				{
					if (stream != null)
					{
						stream.dispose();
					}
				}

				if (MeteredLicenseState.isActive())
				{
					Metered.meterBytes(body.length);
				}
			}

			HttpWebResponse response = null;
			
			try
			{
				// Log to the general log
				logger.appendLine();
				logger.appendLine(StringHelper.format(
					ResourceStringDecoder.decode(new byte[] {}),
					new Object[] { this.httpMethod, request.getRequestUri() }
				));
				logger.appendLine();

				// Log headers
				for (String headerName : (Iterable<String>) request.getHeaders().getKeys())
				{
					String headerValue = request.getHeaders().getItem(headerName);

					// Keep the access token out of the log.
					if (headerValue != null && headerValue.equals(bearerToken))
					{
						headerValue = "***";
					}

					logger.appendLine(StringHelper.format(
						ResourceStringDecoder.decode(new byte[] {}),
						new Object[] { headerName, headerValue }
					));
				}

				logger.appendLine();

				// Log body
				logger.appendLine(TextEncoding.getUTF8().getString(body));
				logger.appendLine();

				logger.appendLine(BaseGmailCommand.separatorMarker);

				// Get the response
				response = request.getResponse();
			}
			catch (WebException ex)
			{
				if (ex.getResponse() == null)
				{
					throw new GoogleClientException( 
						StringHelper.format(
							ResourceStringDecoder.decode(new byte[] {}),
							new Object[] { "Transport layer error", ex.getMessage() }
						)
					);
				}
				else
				{
					response = (HttpWebResponse) ex.getResponse();
				}
			}
			catch (RuntimeException e)
			{
				throw new GoogleClientException( 
					StringHelper.format(
						ResourceStringDecoder.decode(new byte[] {}),
						new Object[] { "Transport layer error", e.getMessage() }
					)
				);
			}

			// Log to the general log
			logger.appendLine();
			logger.appendLine(StringHelper.concat(
				new String[] { 
					ResourceStringDecoder.decode(new byte[] {}), 
					com.aspose.email.system.Enum.getName(HttpStatusCode.class, response.getStatusCode())
				}
			));

			// Read and log response headers
			for (String headerName : (Iterable<String>) response.getHeaders().getKeys())
			{
				logger.appendLine(
					StringHelper.format(
						ResourceStringDecoder.decode(new byte[] {}),
						new Object[] { headerName, response.getHeaders().getItem(headerName) }
					)
				);
			}

			logger.appendLine();

			// Copy the status.
			this.status = new CommandStatus(response.getStatusCode(), response.getStatusDescription());

			// Read and log response body
			Stream stream = response.getResponseStream();
			
			try
			{
				byte[] buffer = new byte[1024];
				ByteArrayOutputStream answer = new ByteArrayOutputStream();

				while (true)
				{
					int readed = stream.read(buffer, 0, buffer.length);
					if (readed == 0)
					{
						break;
					}
					else
					{
						answer.write(buffer, 0, readed);
					}
				}

				byte[] message = answer.toByteArray();

				if (message != null && message.length > 0)
				{
					logger.append(TextEncoding.getUTF8().getString(message));
					this.parseResponse(response.getContentType(), message, logger);

					if (MeteredLicenseState.isActive())
					{
						Metered.meterBytes(message.length);
					}
				}
			}
			finally
			{
				if (stream != null)
				{
					stream.dispose();
				}
			}

			this.onResponseHeaders(response.getHeaders());
		}
		finally
		{
			logger.appendLine();
			logger.appendLine(BaseGmailCommand.endMarker);
			this.writeLog(logger.toString());
		}
	}

	/// <summary>
	/// Deserializes and parses the response.
	/// </summary>
	/// <param name="contentType">The type of the stream data in <paramref name="answer"/>.</param>
	/// <param name="answer">The data to deserialize.</param>
	/// <param name="logger">The logger to log the results.</param>
	protected abstract void parseResponse(String contentType, byte[] answer, TextBuilder logger);

	/// <summary>
	/// Invoked after a successful receiving of the response headers.
	/// </summary>
	/// <param name="headers">The headers.</param>
	protected void onResponseHeaders(WebHeaderCollection headers)
	{
	}

	/// <summary>
	/// Builds the query string with parameters necessary for the command.
	/// </summary>
	protected String buildQueryString()
	{
		TextBuilder sendParams = new TextBuilder();
		ImapCommandWriter writer = new ImapCommandWriter();

		this.addParameters(writer);

		for (String key : (Iterable<String>) writer)
		{
			String val = writer.get(key);

			if (sendParams.getLength() > 0)
			{
				sendParams.append("&");
			}

			sendParams.appendFormat(
				ResourceStringDecoder.decode(new byte[] {}),
				new Object[] { ExchangeValueReader.urlEncode(key), ExchangeValueReader.urlEncode(val) }
			);
		}

		return sendParams.toString();
	}

	/// <summary>
	/// Builds the parameters for the command.
	/// </summary>
	protected void addParameters(ImapCommandWriter writer)
	{
	}

	/// <summary>
	/// Adds the headers for the command.
	/// </summary>
	protected void addHeaders(WebHeaderCollection headers)
	{
	}

	/// <summary>
	/// Returns the body for the command.
	/// </summary>
	protected byte[] getBody()
	{
		return new byte[0];
	}

	/// <summary>
	/// Writes the log message.
	/// </summary>
	protected void writeLog(String info)
	{
		TraceLog.write(info);
	}
}
