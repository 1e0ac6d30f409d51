/*
 * Creates, reads, lists and updates tasks on an Exchange server through SOAP requests, for both
 * MapiTask and ExchangeTask objects. Each operation builds an EWS request object, sends it through
 * the inherited dispatcher, checks the response class and maps item types back with TaskConverter,
 * which also receives the inherited timezone id on most read paths. Creation is two calls:
 * CreateItem for the task body and, if there are attachments, CreateAttachment, after which the
 * item URI is rebuilt. Updates first fetch the server's current copy, convert both copies to
 * TaskType and diff them field by field into set and delete changes. Each successful create or
 * update writes the new URI back onto the task object passed in.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.b.Guid;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AttachmentInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseCodeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConflictResolutionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DeleteItemFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImportanceChoicesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeDescriptionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAllItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfRequestAttachmentIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestAttachmentIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SetItemFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TaskRecurrenceType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TaskStatusType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TaskType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.Array;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.WebProxy;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Holds no state of its own: the dispatcher, mailbox info, timezone id, serverTimeZone and the id,
 * URI and field-path helpers are all inherited from ExchangeClientBase2.
 */
abstract class TaskClientBase extends ExchangeClientBase2
{
	/**
	 * Only forwards the endpoint, credentials and proxy to the base class.
	 */
	TaskClientBase(String exchangeServiceUri,
			ICredentials credentials,
			WebProxy proxy)
	{
		super(exchangeServiceUri, credentials, proxy);
	}
	
	
	///<summary>
	/// Adds a new task to the Tasks folder of the mailbox.
	///</summary>
	/// <param name="task">Task to be added to server</param>
	///<returns>Unique identifier of the created task.</returns>
	public String createTask(MapiTask task)
	{
		// The default folder is read from getMailboxInfo() on every call; the actual work happens
		// in the folder-URI overload.
		return createTask(getMailboxInfo().getTasksUri(), task);
	}
	
	///<summary>
	/// Adds a new task to the designated folder.
	///</summary>
	///<param name="folderUri">Uri of the folder where the task must be stored.</param>
	/// <param name="task">Task to be added to server</param>
	///<returns>Unique identifier of the created task.</returns>
	public String createTask(String folderUri, MapiTask task)
	{
		// The folder URI and the task are checked before any request is built, so a bad argument
		// never reaches the server.
		if (StringHelper.isNullOrEmpty(folderUri))
		{
			throw new AsposeArgumentException(zblb.a(new byte[]{}));
		}
		
		if (task == null)
		{
			throw new AsposeArgumentNullException(zblb.a(new byte[]{}));
		}
		
		// The request carries exactly one converted item, and the target folder is given by the id
		// parsed from folderUri.
		CreateItemType request = new CreateItemType();
		request.setItems(new NonEmptyArrayOfAllItemsType());
		request.getItems().setItems(new ItemType[1]);
		request.getItems().getItems().add(new TaskConverter(task).toTaskType());
		request.setSavedItemFolderId(new TargetFolderIdType());
		request.getSavedItemFolderId().setItem(toFolderId(folderUri));
		
		SoapMessageDispatcher dispatcher = getDispatcher();
		// Because only one item is sent, only the first response message is checked; a non-success
		// class throws with its response code and message text.
		CreateItemResponseType responce = dispatcher.createItem(request);
		
		if (responce.getResponseMessages().getItems().get(0).getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format("Creation failed. Response code: {0}, Message text: {1}",TypeCast.box(responce.getResponseMessages().getItems().get(0).getResponseCode()),responce.getResponseMessages().getItems().get(0).getMessageText() ));
		}
		
		// On success the first message is an ItemInfoResponseMessageType, and its first item holds
		// the new item's id and change key.
		ItemType item = ((ItemInfoResponseMessageType) responce.getResponseMessages().getItems().get(0)).getItems().getItems()[0];
		String uniqueUri = toUri(item.getItemId());
		
		// OBJECT_URI is stored before the attachment step, so if that step throws, the task still
		// points at the item that was already created.
		task.setProperty(KnownPropertyList.OBJECT_URI, uniqueUri);
		
		// All attachments go in one CreateAttachment request whose ParentItemId is the new item.
		// Each becomes a FileAttachmentType in list order.
		if (task.getAttachments().size() > 0)
		{
			CreateAttachmentType requestAttach = new CreateAttachmentType();
			requestAttach.setParentItemId(item.getItemId());
			requestAttach.setAttachments(new AttachmentType[task.getAttachments().size()]);
			
			for (int iCount = 0; iCount < task.getAttachments().size(); iCount++)
			{
				FileAttachmentType file = new FileAttachmentType();
				// Each attachment is written to an in-memory stream and turned into a byte array.
				// The finally block disposes the stream even when writeContentTo throws.
				com.aspose.email.system.io.MemoryStream memStrm = new com.aspose.email.system.io.MemoryStream();
				try
				{
					task.getAttachments().get_Item(iCount).writeContentTo(memStrm);
					memStrm.seek(0, 0);
					file.setContent(memStrm.toArray());
				}
				finally
				{
					if (memStrm != null)
					{
						memStrm.dispose();
					}
				}
				
				// The attachment's display name becomes the file name on the server.
				file.setName(task.getAttachments().get_Item(iCount).getDisplayName());
				
				requestAttach.getAttachments().add(file);
			}
			
			CreateAttachmentResponseType responceAttach = dispatcher.createAttachment(requestAttach);
			
			// Any failed attachment message throws, but the task item already exists on the server
			// at that point and keeps the URI stored above.
			for (ResponseMessageType itemResponseMessage : (Iterable<ResponseMessageType>) responceAttach.getResponseMessages().getItems())
			{
				if (itemResponseMessage.getResponseClass() != ResponseClassType.SUCCESS)
				{
					throw new ExchangeException(StringHelper.format("Object was created but created but attachments creation has been failed. Response code: {0}, Message text: {1}",TypeCast.box(itemResponseMessage.getResponseCode()),itemResponseMessage.getMessageText() ));
				}
			}
			
			// the uri is rebuilt from the parent item id returned with the attachments
			AttachmentInfoResponseMessageType attachmentResponse = (AttachmentInfoResponseMessageType) responceAttach.getResponseMessages().getItems().get(0);
			// The first attachment's root item id and root change key identify the parent item
			// after the attachments were added. The URI from CreateItem would carry the older
			// change key.
			ItemIdType itemId = new ItemIdType();
			itemId.setId(attachmentResponse.getAttachments().get(0).getAttachmentId().getRootItemId());
			itemId.setChangeKey(attachmentResponse.getAttachments().get(0).getAttachmentId().getRootItemChangeKey());
			uniqueUri = toUri(itemId);
			
			task.setProperty(KnownPropertyList.OBJECT_URI, uniqueUri);
		}
		
		return uniqueUri;
	}
	
	/**
	 * Same as the MapiTask overload: it targets the mailbox's default Tasks folder.
	 */
	public String createTask(ExchangeTask task)
	{
		return createTask(getMailboxInfo().getTasksUri(), task);
	}

	/**
	 * Follows the same two-step flow as the MapiTask overload. Here the converter also gets the
	 * timezone id, attachments are serialized with saveTo and named with getName, and the URI is
	 * kept through setUniqueUri.
	 */
	public String createTask(String folderUri, ExchangeTask task)
	{
		if (StringHelper.isNullOrEmpty(folderUri))
		{
			throw new AsposeArgumentException(zblb.a(new byte[]{}));
		}
		
		if (task == null)
		{
			throw new AsposeArgumentNullException(zblb.a(new byte[]{}));
		}
		
		CreateItemType request = new CreateItemType();
		request.setItems(new NonEmptyArrayOfAllItemsType());
		request.getItems().setItems(new ItemType[1]);
		request.getItems().getItems().add(new TaskConverter(task, getTimezoneId()).toTaskType());
		request.setSavedItemFolderId(new TargetFolderIdType());
		request.getSavedItemFolderId().setItem(toFolderId(folderUri));
		
		SoapMessageDispatcher dispatcher = getDispatcher();
		CreateItemResponseType responce = dispatcher.createItem(request);
		
		if (responce.getResponseMessages().getItems().get(0).getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(zblb.a(new byte[]{}),TypeCast.box(responce.getResponseMessages().getItems().get(0).getResponseCode()),responce.getResponseMessages().getItems().get(0).getMessageText() ));
		}
		
		ItemType item = ((ItemInfoResponseMessageType) responce.getResponseMessages().getItems().get(0)).getItems().getItems()[0];
		// Set before any attachment work, so a failure in the attachment step still leaves the
		// task pointing at the created item.
		task.setUniqueUri(toUri(item.getItemId()));
		if (task.getAttachments().size() > 0)
		{
			CreateAttachmentType requestAttach = new CreateAttachmentType();
			requestAttach.setParentItemId(item.getItemId());
			requestAttach.setAttachments(new AttachmentType[task.getAttachments().size()]);
			
			for (int iCount = 0; iCount < task.getAttachments().size(); iCount++)
			{
				FileAttachmentType file = new FileAttachmentType();
				com.aspose.email.system.io.MemoryStream memStrm = new com.aspose.email.system.io.MemoryStream();
				try
				{
					task.getAttachments().get_Item(iCount).saveTo(memStrm);
					memStrm.seek(0, 0);
					file.setContent(memStrm.toArray());
				}
				finally
				{
					if (memStrm != null)
					{
						memStrm.dispose();
					}
				}
				
				file.setName(task.getAttachments().get_Item(iCount).getName());
				
				requestAttach.getAttachments().add(file);
			}
			
			CreateAttachmentResponseType responceAttach = dispatcher.createAttachment(requestAttach);
			
			for (ResponseMessageType itemResponseMessage : (Iterable<ResponseMessageType>) responceAttach.getResponseMessages().getItems())
			{
				if (itemResponseMessage.getResponseClass() != ResponseClassType.SUCCESS)
				{
					throw new ExchangeException(StringHelper.format("Object was created but created but attachments creation has been failed. Response code: {0}, Message text: {1}",TypeCast.box(itemResponseMessage.getResponseCode()),itemResponseMessage.getMessageText() ));
				}
			}
			
			// the uri is rebuilt from the parent item id returned with the attachments
			AttachmentInfoResponseMessageType attachmentResponse = (AttachmentInfoResponseMessageType) responceAttach.getResponseMessages().getItems().get(0);
			ItemIdType itemId = new ItemIdType();
			itemId.setId(attachmentResponse.getAttachments().get(0).getAttachmentId().getRootItemId());
			itemId.setChangeKey(attachmentResponse.getAttachments().get(0).getAttachmentId().getRootItemChangeKey());
			task.setUniqueUri(toUri(itemId));
		}
		
		// Returns the last URI stored on the task: the rebuilt one when attachments were sent,
		// otherwise the one from CreateItem.
		return task.getUniqueUri();
	}	
	
	
	///<summary>
	/// Returns a MapiTask object with the specified unique identifier.
	///</summary>
	///<param name="taskUri">MapiTask unique identifier.</param>
	///<returns>MapiTask object with specified unique identifier, or null if nothing was fetched.</returns>
	@Deprecated
	public MapiTask fetchMapiTask(String taskUri)
	{
		// A null tag list means only the default and known task properties are requested.
		return fetchMapiTask(taskUri, null);
	}
	
	@Deprecated
	public MapiTask fetchMapiTask(String taskUri, Iterable<PropertyDescriptor> propertyTags)
	{
		// Wraps the single URI in a list. An empty result gives null, which also happens when the
		// server answered with a transient internal error that fetchMapiTasks drops.
		IGenericList<MapiTask> result = fetchMapiTasks(Array.toGenericList(new String[] { taskUri }), propertyTags);
		return result.size() > 0 ? result.get_Item(0) : null;
	}	
	
	///<summary>
	/// Fetches a collection of MapiTask objects with predefined properties.
	///</summary>
	///<param name="taskUris">A list of unique identifiers of the objects you want to get.</param>
	///<returns>A collection of MapiTask objects.</returns>
	public IGenericList<MapiTask> fetchMapiTasks(
			Iterable<String> taskUris)
	{
		// A null field list becomes an empty list in the two-argument overload.
		return fetchMapiTasks(taskUris, null);
	}
	
	/**
	 * Sends one GetItem request for all URIs and converts each successful response to a MapiTask
	 * whose OBJECT_URI comes from the returned id.
	 */
	public IGenericList<MapiTask> fetchMapiTasks(
			Iterable<String> taskUris,
			Iterable<PropertyDescriptor> additionalFields)
	{
		// Only a null list is rejected here; the individual URIs are parsed by toItemId without
		// further checks.
		if (taskUris == null)
		{
			throw new AsposeArgumentNullException(zblb.a(new byte[]{}));
		}
		
		List<ItemIdType> ids = new List<ItemIdType>();
		List<MapiTask> tasks = new List<MapiTask>();
		
		for (String taskUri : taskUris)
		{
			ids.addItem(toItemId(taskUri));
		}
		
		// Recurrence, attachments and body are requested as explicit field paths on top of the
		// ALL_PROPERTIES base shape.
		BasePathToElementType[] additionalProperties =
				new BasePathToElementType[] {
						toFieldPath(UnindexedFieldURIType.TASK_RECURRENCE),
						toFieldPath(UnindexedFieldURIType.ITEM_ATTACHMENTS),
						toFieldPath(UnindexedFieldURIType.ITEM_BODY)
				};
		
		// Collects every known descriptor in the COMMON and TASK property sets, so the MapiTask is
		// filled with more than the base shape returns.
		PropertyDescriptor[] additionalHeadersArray =
				KnownPropertyList
						.getValues()
						.find(new Guid[] {
								KnownPropertySets.COMMON.getGuid(),
								KnownPropertySets.TASK.getGuid() });
		
		// A null list is replaced by an empty one, so the loop below simply adds nothing.
		if (additionalFields == null)
		{
			additionalFields = Array.toGenericList(new PropertyDescriptor[0]);
		}
		
		// The caller's descriptors come first and the known COMMON and TASK descriptors follow;
		// both lists go into the shape with the three field paths.
		List<PropertyDescriptor> additionalHeaders = new List<PropertyDescriptor>();
		
		for (PropertyDescriptor property : additionalFields)
		{
			additionalHeaders.add(property);
		}
		
		additionalHeaders.addRange(Array.toGenericList(additionalHeadersArray));
		
		GetItemType request = new GetItemType();
		request.setItemIds(ids.toArray(new BaseItemIdType[] {}));
		request.setItemShape(new ItemResponseShapeType());
		request.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
		request.getItemShape().setAdditionalProperties(toPropertyPaths(
				additionalHeaders,
				Array.toGenericList(additionalProperties)));
		
		SoapMessageDispatcher dispatcher = getDispatcher();
		
		GetItemResponseType response = dispatcher.getItem(request);
		
		// The raw list is cast so that each message can be read as an item info message without a
		// per-element cast.
		for (ItemInfoResponseMessageType itemResponse : (java.util.List<ItemInfoResponseMessageType>) (java.util.List) response
				.getResponseMessages().getItems())
		{
			// A successful message must hold a TaskType as its first item; any other item type
			// throws and discards the tasks already converted.
			if (itemResponse.getResponseClass() == ResponseClassType.SUCCESS)
			{
				TaskType fetched = TypeCast.as(itemResponse.getItems().getItems()[0], TaskType.class);
				if (fetched == null)
				{
					throw new ExchangeException("Object(s) retrieving failed.");
				}
				
				MapiTask ms = new TaskConverter(fetched, getTimezoneId()).toMapiTask();
				
				ms.setProperty(
						KnownPropertyList.OBJECT_URI,
						toUri(fetched.getItemId()));
				
				tasks.addItem(ms);
			}
			else if (itemResponse.getResponseCode() != ResponseCodeType.ERROR_INTERNAL_SERVER_TRANSIENT_ERROR)
			{
				throw new ExchangeException(StringHelper.format("Object(s) retrieving failed. Response code: {0}, Message text: {1}",TypeCast.box(itemResponse.getResponseCode()),itemResponse.getMessageText() ));
			}
		}
		
		return tasks;
	}	
	
	///<summary>
	/// Fetches the task with the specified unique identifier.
	///</summary>
	///<param name="taskUri">Task unique identifier.</param>
	///<returns>ExchangeTask representing the found task.</returns>
	public ExchangeTask fetchTask(String taskUri)
	{
		// Null or empty URIs throw before the request is built.
		if (StringHelper.isNullOrEmpty(taskUri))
		{
			throw new AsposeArgumentException(zblb.a(new byte[]{}));
		}
		
		// Combines the known COMMON and TASK descriptors with the recurrence, attachments and body
		// paths in one step.
		BasePathToElementType[] additionalProperties =
				toPropertyPaths(Array.toGenericList(
						KnownPropertyList
								.getValues()
								.find(new Guid[] {
										KnownPropertySets.COMMON,
										KnownPropertySets.TASK })),
						Array.toGenericList(new BasePathToElementType[] {
								toFieldPath(UnindexedFieldURIType.TASK_RECURRENCE),
								toFieldPath(UnindexedFieldURIType.ITEM_ATTACHMENTS),
								toFieldPath(UnindexedFieldURIType.ITEM_BODY) }));
		
		GetItemType request = new GetItemType();
		// Only the id part of the parsed URI is copied into the request; the change key is left
		// unset.
		ItemIdType id = new ItemIdType();
		id.setId(toItemId(taskUri).getId());
		request.setItemIds(new BaseItemIdType[1]);
		request.getItemIds().add(id);
		request.setItemShape(new ItemResponseShapeType());
		request.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
		request.getItemShape().setAdditionalProperties(additionalProperties);
		
		GetItemResponseType response = getDispatcher().getItem(request);
		
		// A single item is requested, so only the first response message decides success; a
		// failure throws with its code and text.
		if (response.getResponseMessages().getItems().get(0).getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(zblb.a(new byte[]{}),TypeCast.box(response.getResponseMessages().getItems().get(0).getResponseCode()),response.getResponseMessages().getItems().get(0).getMessageText() ));
		}
		
		ItemType fetched = ((ItemInfoResponseMessageType) response.getResponseMessages().getItems().get(0)).getItems().getItems()[0];
		
		// A missing item and a non-task item both throw, so the converter always receives a
		// TaskType.
		if (fetched == null)
		{
			throw new ExchangeException(zblb.a(new byte[]{}));
		}
		
		TaskType taskType = TypeCast.as(fetched, TaskType.class);
		
		if (taskType == null)
		{
			throw new ExchangeException(StringHelper.concat(new String[] { }));
		}
		
		ExchangeTask result = new TaskConverter(taskType, getTimezoneId()).toExchangeTask();
		
		// Attachments are downloaded only when the item reports them, the flag is marked as
		// specified and the attachment list is non-empty. This takes a second GetAttachment
		// request.
		if (fetched.hasAttachments() && fetched.hasAttachmentsSpecified() && fetched.getAttachments() != null && fetched.getAttachments().size() > 0)
		{				
			List<RequestAttachmentIdType> attachmentIDs = new List<RequestAttachmentIdType>();
			// Null entries in the attachment list are skipped; every other entry contributes only
			// its attachment id.
			for (AttachmentType currentAttachment : fetched.getAttachments().getItemAttachmentOrFileAttachment())
			{
				if (currentAttachment == null)
					continue;
				RequestAttachmentIdType currentItem = new RequestAttachmentIdType();
				currentItem.setId(currentAttachment.getAttachmentId().getId());

				attachmentIDs.addItem(currentItem);
			}
			// Passing true makes any failed attachment response abort the whole fetch instead of
			// returning a partial set.
			result.setAttachments(fetchAttachments(attachmentIDs.toArray(new RequestAttachmentIdType[] { }),true));
			
		}
		
		return result;
	}
	
	// fetches the file attachments by their ids; throwOnError makes a failed response raise
	final AttachmentCollection fetchAttachments(RequestAttachmentIdType[] attachmentIds, boolean throwOnError)
	{
		// All ids go into one GetAttachment request, and the results are collected in response
		// order.
		GetAttachmentType request = new GetAttachmentType();
		request.setAttachmentIds(new NonEmptyArrayOfRequestAttachmentIdsType());
		request.getAttachmentIds().getAttachmentId().addAll(java.util.Arrays.asList(attachmentIds));
		GetAttachmentResponseType response = getDispatcher().invokeGetAttachment(request);
		AttachmentCollection result = new AttachmentCollection();
		// A failed message throws when throwOnError is set; otherwise it is skipped and the
		// remaining messages are still read.
		for (ResponseMessageType message : response.getResponseMessages().getItems())
		{
			if (message.getResponseClass() != ResponseClassType.SUCCESS)
			{
				if (throwOnError)
					throw new ExchangeException(StringHelper.format("Attachments retrieving failed. Response code: {0}, Message text: {1}",TypeCast.box(message.getResponseCode()),message.getMessageText() ));
				continue;
			}
			// Only file attachments are kept; item attachments are dropped. Each file's bytes are
			// wrapped in a ByteArrayInputStream under the attachment's name.
			for (AttachmentType attachment : ((AttachmentInfoResponseMessageType) message).getAttachments())
			{
				if (attachment instanceof FileAttachmentType)
					result.addItem(new Attachment(new java.io.ByteArrayInputStream(((FileAttachmentType) attachment).getContent()), attachment.getName()));
			}
		}
		return result;
	}
	
	///<summary>
	/// Returns all tasks within the default Tasks folder.
	///</summary>
	///<returns>Tasks corresponding to the specified list options.</returns>
	public TaskCollection listTasks()
	{
		// Uses the default Tasks folder and passes 0 as the item limit, no query and a
		// non-recursive search on to findItems.
		return listTasks(getMailboxInfo().getTasksUri(), 0, null,false);
	}
	
	///<summary>
	/// Returns all tasks within the specified folder.
	///</summary>
	///<param name="folderUri">
	/// Identifier of the folder where to look for tasks.
	///</param>
	///<returns>Tasks corresponding to the specified list options.</returns>
	public TaskCollection listTasks(String folderUri)
	{
		return listTasks(folderUri, 0, null,false);
	}
	
	///<summary>
	/// Returns tasks matching the specified query within the specified folder.
	///</summary>
	///<param name="folderUri">
	/// Identifier of the folder where to look for tasks.
	///</param>
	///<param name="query">Search query.</param>
	///<returns>Tasks corresponding to the specified list options.</returns>
	public TaskCollection listTasks(String folderUri, MailQuery query)
	{
		return listTasks(folderUri, 0, query,false);
	}
	
	///<summary>
	/// Returns the specified number of tasks within the specified folder.
	///</summary>
	///<param name="folderUri">
	/// Identifier of the folder where to look for tasks.
	///</param>
	///<param name="maxNumberOfItems">Maximum number of items to return.</param>
	///<returns>Tasks corresponding to the specified limit.</returns>
	public TaskCollection listTasks(String folderUri, int maxNumberOfItems)
	{
		return listTasks(folderUri, maxNumberOfItems, null,false);
	}
	
	///<summary>
	/// Returns the specified number of tasks matching the specified query within the specified folder.
	///</summary>
	///<param name="folderUri">
	/// Identifier of the folder where to look for tasks.
	///</param>
	///<param name="maxNumberOfItems">Maximum number of items to return.</param>
	///<param name="query">Search query.</param>
	///<returns>Tasks corresponding to the specified list options.</returns>
	public TaskCollection listTasks(
			String folderUri,
			int maxNumberOfItems,
			MailQuery query)
	{
		return listTasks(
				folderUri,
				maxNumberOfItems,
				query,
				false);
	}
	
	///<summary>
	/// Returns the specified number of tasks matching the specified query within the specified folder.
	///</summary>
	///<param name="folderUri">
	/// Identifier of the folder where to look for tasks.
	///</param>
	///<param name="maxNumberOfItems">Maximum number of items to return.</param>
	///<param name="query">Search query.</param>
	/// <param name="recursive">Flag indicating whether the search should be performed by all subfolders.</param>	
	///<returns>Tasks corresponding to the specified list options.</returns>
	public TaskCollection listTasks(
			String folderUri,
			int maxNumberOfItems,
			MailQuery query,
			boolean recursive)
	{
		// Works in two stages: findItems locates the matching items, then toTaskCollection fetches
		// each one in full with a single GetItem request.
		return toTaskCollection(
				findItems(folderUri, maxNumberOfItems, query,recursive));
	}
	
	/**
	 * Builds full ExchangeTask objects from the items found by a search. A null or empty input
	 * returns an empty collection without calling the server.
	 */
	private TaskCollection toTaskCollection(
			Iterable<ItemType> itemTypeCollection)
	{
		TaskCollection result = new TaskCollection();
		
		if (itemTypeCollection == null)
		{
			return result;
		}
		
		List<ItemIdType> itemIds = new List<ItemIdType>();
		
		for (ItemType itemType : itemTypeCollection)
		{
			// Only the id is copied from each found item; its change key is not sent.
			ItemIdType idType = new ItemIdType();
			idType.setId(itemType.getItemId().getId());
			itemIds.addItem(idType);
		}
		
		// Without ids no GetItem is sent, because the request would have nothing to fetch.
		if (itemIds.size() == 0)
		{
			return result;
		}
		
		BasePathToElementType[] additionalProperties =
				new BasePathToElementType[] {
						toFieldPath(UnindexedFieldURIType.TASK_RECURRENCE),
						toFieldPath(UnindexedFieldURIType.ITEM_ATTACHMENTS),
						toFieldPath(UnindexedFieldURIType.ITEM_BODY)
				};
		
		GetItemType request = new GetItemType();
		request.setItemIds(itemIds.toArray(new BaseItemIdType[] { }));
		request.setItemShape(new ItemResponseShapeType());
		request.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
		// Merges the additional paths of the shape just created (none yet) with the recurrence,
		// attachments and body paths; no descriptor list is passed.
		request.getItemShape().setAdditionalProperties(Exchange2007Client.buildAdditionalProperties(null, toPathList(request.getItemShape().getAdditionalProperties()), Array.toGenericList(additionalProperties)));
		
		GetItemResponseType response = getDispatcher().getItem(request);
		
		// Unlike fetchMapiTasks, every non-success message throws, including transient errors, so
		// one bad item aborts the whole listing.
		for (ResponseMessageType itemResponceMessage : response.getResponseMessages().getItems())
		{
			if (itemResponceMessage.getResponseClass() != ResponseClassType.SUCCESS)
			{
				throw new ExchangeException(StringHelper.format(zblb.a(new byte[]{}),TypeCast.box(itemResponceMessage.getResponseCode()),itemResponceMessage.getMessageText() ));
			}
			
			ItemType fetched = ((ItemInfoResponseMessageType) itemResponceMessage).getItems().getItems()[0];
			
			if (fetched == null)
			{
				throw new ExchangeException(zblb.a(new byte[]{}));
			}
			
			TaskType taskType = TypeCast.as(fetched, TaskType.class);
			
			if (taskType == null)
			{
				throw new ExchangeException(StringHelper.concat(new String[] { }));
			}
			
			// Tasks are converted with the timezone id. Attachment content is not downloaded here,
			// unlike in fetchTask.
			result.addItem(new TaskConverter(taskType, getTimezoneId()).toExchangeTask());
		}
		
		return result;
	}	
	
	
	
	
	/**
	 * Takes its target from the task's OBJECT_URI property, which createTask and the update
	 * methods write. A missing property, or one without a string value, throws before any server
	 * call.
	 */
	public String updateTask(MapiTask task)
	{
		String uniqueUrl = null;
		MapiProperty property = task.getProperty(KnownPropertyList.OBJECT_URI);
		if (property != null)
		{
			uniqueUrl = property.getString();
		}
		
		if (uniqueUrl == null)
		{
			throw new AsposeArgumentException("Identifier is not defined");
		}
		return updateTask(uniqueUrl, task, null);
	}
	
	///<summary>Updates the MapiTask object referenced by the specified unique identifier.</summary>
	///<param name="uniqueUri">
	/// MapiTask unique identifier.
	/// This identifier can be obtained when adding new task to its folder, or received from existing task instance.
	///</param>
	///<param name="task">Details of the task to update.</param>
	///<returns>Updated MapiTask unique identifier.</returns>
	public String updateTask(String uniqueUri, MapiTask task)
	{
		return updateTask(uniqueUri, task, null);
	}
	
	/**
	 * Fetches the current server copy with the requested tags, converts both copies to TaskType,
	 * sends the differences as one UpdateItem and stores the returned URI on the task.
	 */
	public String updateTask(String uniqueUri, MapiTask task, Iterable<PropertyDescriptor> propertyTags)
	{		
		if (task == null)
		{
			throw new AsposeArgumentNullException("Parameter '{0}' can not be null", zblb.a(new byte[]{}));
		}
		if (StringHelper.isNullOrEmpty(uniqueUri))
		{
			throw new AsposeArgumentException("Parameter '{0}' is not specified", zblb.a(new byte[]{}));
		}
		
		// The server copy is the baseline for the diff, so fields absent in the new task but
		// present on the server become delete changes.
		MapiTask oldTask = fetchMapiTask(uniqueUri, propertyTags);
		
		TaskType newField = new TaskConverter(task).toTaskType();
		TaskType oldField = new TaskConverter(oldTask).toTaskType();
		
		ItemChangeType changeInfo = new ItemChangeType();
		// The target id comes from the freshly fetched copy, not from the uniqueUri argument.
		changeInfo.setItem(toItemId(oldTask.getItemId()));
		changeInfo.setUpdates(buildUpdates(newField, oldField));
		
		UpdateItemType request = new UpdateItemType();
		// AUTO_RESOLVE tells the server to resolve change-key conflicts itself rather than reject
		// the update.
		request.setConflictResolution(ConflictResolutionType.AUTO_RESOLVE);
		request.setItemChanges(new ItemChangeType[] { changeInfo });
		
		UpdateItemResponseType response = getDispatcher().updateItem(request);
		
		// A null or empty message list counts as failure, as does a non-success class on the first
		// message.
		UpdateItemResponseMessageType singleResponse = (response.getResponseMessages().getItems() != null && response.getResponseMessages().getItems().size() > 0 ? (UpdateItemResponseMessageType) response.getResponseMessages().getItems().get(0) : null);
		
		if (singleResponse == null)
		{
			throw new ExchangeException("Updating failed.");
		}
		if (singleResponse.getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException("Updating failed. Response code: {0}, Message text: {1}", TypeCast.box(singleResponse.getResponseCode()), singleResponse.getMessageText());
		}
		
		// The change key differs after an update, so the returned URI is written back to
		// OBJECT_URI and must be used for the next call.
		String updateUri = toUri(singleResponse.getItems().getItems()[0].getItemId());
		
		task.setProperty(KnownPropertyList.OBJECT_URI, updateUri);
		
		return updateUri;
	}

	/**
	 * Covers sixteen first-class fields, each passed through addChangeDescription, then the
	 * extended properties. Reference-typed fields use a null check for existence, and value-typed
	 * fields use their Specified flags because a primitive cannot be null.
	 */
	protected ItemChangeDescriptionType[] buildUpdates(
			TaskType newItemData,
			TaskType oldItemData)
	{
		List<ItemChangeDescriptionType> changes = new List<ItemChangeDescriptionType>();
		
		addChangeDescription(changes, UnindexedFieldURIType.ITEM_SUBJECT, newItemData.getSubject(), newItemData.getSubject() != null, oldItemData.getSubject() != null);
		addChangeDescription(changes, UnindexedFieldURIType.TASK_BILLING_INFORMATION, newItemData.getBillingInformation(), newItemData.getBillingInformation() != null, oldItemData.getBillingInformation() != null);
		addChangeDescription(changes, UnindexedFieldURIType.ITEM_BODY, newItemData.getBody(), newItemData.getBody() != null, oldItemData.getBody() != null);
		addChangeDescription(changes, UnindexedFieldURIType.TASK_RECURRENCE, newItemData.getRecurrence(), newItemData.getRecurrence() != null, oldItemData.getRecurrence() != null);
		addChangeDescription(changes, UnindexedFieldURIType.TASK_MILEAGE, newItemData.getMileage(), newItemData.getMileage() != null, oldItemData.getMileage() != null);
		addChangeDescription(changes, UnindexedFieldURIType.TASK_COMPANIES, newItemData.getCompaniesArray(), newItemData.getCompaniesSpecified() , oldItemData.getCompaniesSpecified() );
		addChangeDescription(changes, UnindexedFieldURIType.TASK_DUE_DATE, TypeCast.box(newItemData.getDueDate()), newItemData.getDueDateSpecified() , oldItemData.getDueDateSpecified() );
		addChangeDescription(changes, UnindexedFieldURIType.TASK_START_DATE, TypeCast.box(newItemData.getStartDate()), newItemData.getStartDateSpecified() , oldItemData.getStartDateSpecified() );
		addChangeDescription(changes, UnindexedFieldURIType.TASK_PERCENT_COMPLETE, TypeCast.box(newItemData.getPercentComplete()), newItemData.getPercentCompleteSpecified() , oldItemData.getPercentCompleteSpecified() );
		addChangeDescription(changes, UnindexedFieldURIType.ITEM_IMPORTANCE, TypeCast.box(newItemData.getImportance()), newItemData.getImportanceSpecified() , oldItemData.getImportanceSpecified() );
		addChangeDescription(changes, UnindexedFieldURIType.TASK_ACTUAL_WORK, TypeCast.box(newItemData.getActualWork()), newItemData.getActualWorkSpecified() , oldItemData.getActualWorkSpecified() );
		addChangeDescription(changes, UnindexedFieldURIType.TASK_TOTAL_WORK, TypeCast.box(newItemData.getTotalWork()), newItemData.getTotalWorkSpecified() , oldItemData.getTotalWorkSpecified() );
		addChangeDescription(changes, UnindexedFieldURIType.ITEM_REMINDER_DUE_BY, TypeCast.box(newItemData.getReminderDueBy()), newItemData.getReminderDueBySpecified() , oldItemData.getReminderDueBySpecified() );
		addChangeDescription(changes, UnindexedFieldURIType.ITEM_REMINDER_IS_SET, TypeCast.box(newItemData.isReminderIsSet()), newItemData.getReminderIsSetSpecified() , oldItemData.getReminderIsSetSpecified());
		addChangeDescription(changes, UnindexedFieldURIType.TASK_STATUS, TypeCast.box(newItemData.getStatus()), newItemData.getStatusSpecified() , oldItemData.getStatusSpecified() );
		addChangeDescription(changes, UnindexedFieldURIType.TASK_COMPLETE_DATE, TypeCast.box(newItemData.getCompleteDate()), newItemData.getCompleteDateSpecified() , oldItemData.getCompleteDateSpecified() );
		addExtendedPropertyChanges(changes, newItemData, oldItemData);
		
		return changes.toArray(new ItemChangeDescriptionType[] { });
	}

	/**
	 * Decision table: new absent and old present gives a DeleteItemField, new present gives a
	 * SetItemField even when the value is unchanged, and both absent adds nothing. For example, a
	 * new subject of null against an old subject "A" yields one delete for ITEM_SUBJECT.
	 */
	void addChangeDescription(
			List<ItemChangeDescriptionType> changes,
			UnindexedFieldURIType fieldUri,
			Object newValue,
			boolean newValueExists,
			boolean oldValueExists)
	{
		PathToUnindexedFieldType field = new PathToUnindexedFieldType();
		field.setFieldURI(fieldUri);
		
		// The wrapper is built before the decision is made, so a field URI that toTaskField does
		// not handle throws even when no change would be added.
		TaskType value = toTaskField(fieldUri, newValue);
		
		if (newValueExists == false && oldValueExists == true)
		{
			DeleteItemFieldType item = new DeleteItemFieldType();
			item.setItem(field);
			changes.addItem(item);
		}
		else if (newValueExists == true)
		{
			SetItemFieldType item = new SetItemFieldType();
			item.setItem(field);
			item.setItem1(value);
			changes.addItem(item);
		}
	}
	
	/**
	 * Wraps one value in a fresh TaskType that carries only that field, as SetItemField expects.
	 * The fieldUri chooses which setter to call and how the boxed value is converted.
	 */
	protected TaskType toTaskField(UnindexedFieldURIType fieldUri, Object newValue)
	{
		TaskType result = new TaskType();
		
		switch (fieldUri)
		{
		// Null strings become "" for subject, billing and mileage, so a set change always carries
		// a value.
		case ITEM_SUBJECT:
			String subject = (String)newValue;
			if (subject == null) subject = "";
			result.setSubject(subject);
			break;
		case ITEM_BODY:
			result.setBody((BodyType)newValue);
			break;
		case TASK_BILLING_INFORMATION:
			String billing = (String)newValue;
			if (billing == null) billing = "";
			result.setBillingInformation(billing);
			break;
		case TASK_RECURRENCE:
			result.setRecurrence((TaskRecurrenceType)newValue);
			break;
		// A date is converted from XMLGregorianCalendar to DateTime, shifted by convertTime with
		// the inherited serverTimeZone, and converted back; a null date leaves the field unset.
		case TASK_DUE_DATE:			
			if (newValue != null)
				result.setDueDate(DateTimeConverter2.toXmlCalendarViaJava(Exchange2007Client.convertTime((DateTimeConverter2.toDateTime((XMLGregorianCalendar) newValue)), serverTimeZone)));
			break;
		case TASK_START_DATE:
			if (newValue != null)
				result.setStartDate(DateTimeConverter2.toXmlCalendarViaJava(Exchange2007Client.convertTime(DateTimeConverter2.toDateTime((XMLGregorianCalendar) newValue), serverTimeZone)));
			break;
		case ITEM_REMINDER_IS_SET:
			result.setReminderIsSet(true);
			break;
		case ITEM_REMINDER_DUE_BY:
			if (newValue != null)
				result.setReminderDueBy(DateTimeConverter2.toXmlCalendarViaJava(Exchange2007Client.convertTime((DateTimeConverter2.toDateTime((XMLGregorianCalendar) newValue)), serverTimeZone)));
			break;
		case TASK_COMPLETE_DATE:
			if (newValue != null)
				result.setCompleteDate(DateTimeConverter2.toXmlCalendarViaJava(Exchange2007Client.convertTime(DateTimeConverter2.toDateTime((XMLGregorianCalendar) newValue), serverTimeZone)));
			break;
		case TASK_STATUS:
			result.setStatus((TaskStatusType)newValue);
			break;
		case TASK_PERCENT_COMPLETE:
			// The value arrives boxed from buildUpdates and is unboxed to the primitive type the
			// setter takes.
			result.setPercentComplete(TypeCast.unbox(newValue, Double.TYPE));
			break;
		case TASK_ACTUAL_WORK:
			result.setActualWork(TypeCast.unbox(newValue, Integer.TYPE));
			break;
		case TASK_TOTAL_WORK:
			result.setTotalWork(TypeCast.unbox(newValue, Integer.TYPE));
			break;
		case TASK_MILEAGE:
			String mileage = (String) newValue;
			if (mileage == null) mileage = "";
			result.setMileage(mileage);
			break;
		case TASK_COMPANIES:
			// A null companies value becomes an empty array rather than a missing field.
			String[] companies = TypeCast.cast(newValue, String[].class);
			if (companies == null) companies = new String[] { };
			result.setCompanies(companies);
			break;
		case ITEM_IMPORTANCE:
			result.setImportance((ImportanceChoicesType)newValue);
			break;
		// Only the field URIs listed in buildUpdates are handled; any other URI throws an
		// out-of-range exception.
		default:
			throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", TypeCast.box(fieldUri));
		}
		return result;
	}
	
	/**
	 * Diffs extended properties: both sides are indexed by PropertyDescriptor, every kept new
	 * property is set, and every kept old property missing from the new side is deleted.
	 */
	protected void addExtendedPropertyChanges(
			List<ItemChangeDescriptionType> changes,
			TaskType newItemData,
			TaskType oldItemData)
	{
		Dictionary<PropertyDescriptor, ExtendedPropertyType> oldProps = new Dictionary<PropertyDescriptor, ExtendedPropertyType>();
		Dictionary<PropertyDescriptor, ExtendedPropertyType> newProps = new Dictionary<PropertyDescriptor, ExtendedPropertyType>();
		
		if (oldItemData.getExtendedProperty() != null)
		{
			for (ExtendedPropertyType prop : oldItemData.getExtendedProperty())
			{
				PropertyDescriptor propertyTag = toPropertyDescriptor(prop.getExtendedFieldURI());
				
				PidTagPropertyDescriptor lidTag = TypeCast.as(propertyTag, PidTagPropertyDescriptor.class);
				
				// Descriptors that are not PidTag descriptors are always kept; PidTag descriptors
				// are kept only when their id lies outside the ranges in isSkippedTag.
				if (lidTag == null || isSkippedTag(lidTag) == false)
				{
					// When a descriptor appears twice, the first entry wins and later ones are
					// ignored.
					if (!oldProps.containsKey(propertyTag))
					{
						oldProps.addItem(propertyTag, prop);
					}
				}
			}
		}
		
		if (newItemData.getExtendedProperty() != null)
		{
			for (ExtendedPropertyType prop : newItemData.getExtendedProperty())
			{
				PropertyDescriptor propertyTag = toPropertyDescriptor(prop.getExtendedFieldURI());
				
				PidTagPropertyDescriptor lidTag = TypeCast.as(propertyTag, PidTagPropertyDescriptor.class);
				
				if (lidTag == null || isSkippedTag(lidTag) == false)
				{
					if (!newProps.containsKey(propertyTag))
					{
						newProps.addItem(propertyTag, prop);
					}
				}
			}
		}
		
		// New properties are sent even when they equal the old value, because no values are
		// compared here.
		for (KeyValuePair<PropertyDescriptor, ExtendedPropertyType> pair : newProps)
		{
			PropertyDescriptor currentTag = pair.getKey();
			ExtendedPropertyType currentData = pair.getValue();
			
			// Excluded descriptors largely mirror the first-class fields in buildUpdates, so those
			// values change only through their field paths.
			if (isExcludedProperty(currentTag) == false)
			{
				TaskType value = new TaskType();
				
				// The wrapper TaskType carries just this one property, and its ExtendedFieldURI
				// serves as the change path.
				value.setExtendedProperty(new ExtendedPropertyType[] { currentData });					
				
				SetItemFieldType change = new SetItemFieldType();
				change.setItem(currentData.getExtendedFieldURI());
				change.setItem1(value);
				changes.addItem(change);
			}
		}
		
		for (KeyValuePair<PropertyDescriptor, ExtendedPropertyType> pair : oldProps)
		{
			PropertyDescriptor currentTag = pair.getKey();
			
			if (isExcludedProperty(currentTag))
			{
				continue;
			}
			ExtendedPropertyType currentData = pair.getValue();
			// Deletion happens only for old properties whose descriptor is absent from the new
			// map; a changed value is already covered by the set above.
			if (newProps.containsKey(currentTag) == false)
			{
				DeleteItemFieldType change = new DeleteItemFieldType();
				change.setItem(currentData.getExtendedFieldURI());
				changes.addItem(change);
			}
		}
	}

	/**
	 * Returns true for the message class and the task descriptors that buildUpdates or the server
	 * handle through named fields; op_Equality compares the descriptors.
	 */
	protected boolean isExcludedProperty(PropertyDescriptor tag)
	{
		return PropertyDescriptor.op_Equality(tag, KnownPropertyList.MESSAGE_CLASS) ||
				PropertyDescriptor.op_Equality(tag, KnownPropertyList.TAG_SUBJECT) ||
				PropertyDescriptor.op_Equality(tag, KnownPropertyList.RECURRENCE_PATTERN) ||
				PropertyDescriptor.op_Equality(tag, KnownPropertyList.BODY) ||
				PropertyDescriptor.op_Equality(tag, KnownPropertyList.BILLING) ||
				PropertyDescriptor.op_Equality(tag, KnownPropertyList.COMPANIES) ||
				PropertyDescriptor.op_Equality(tag, KnownPropertyList.MILEAGE) ||
				PropertyDescriptor.op_Equality(tag, KnownPropertyList.TASK_DUE_DATE) ||
				PropertyDescriptor.op_Equality(tag, KnownPropertyList.TASK_START_DATE) ||
				PropertyDescriptor.op_Equality(tag, KnownPropertyList.PERCENT_COMPLETE) ||
				PropertyDescriptor.op_Equality(tag, KnownPropertyList.IMPORTANCE) ||
				PropertyDescriptor.op_Equality(tag, KnownPropertyList.TASK_ACTUAL_EFFORT) ||
				PropertyDescriptor.op_Equality(tag, KnownPropertyList.TASK_ESTIMATED_EFFORT) ||
				PropertyDescriptor.op_Equality(tag, KnownPropertyList.REMINDER_SET) ||
				PropertyDescriptor.op_Equality(tag, KnownPropertyList.TASK_STATUS) ||
				PropertyDescriptor.op_Equality(tag, KnownPropertyList.TASK_DATE_COMPLETED);
	}	

	// the tags of the non-transmittable ranges (set by the store, or the client's own) are not updated
	private static boolean isSkippedTag(PidTagPropertyDescriptor tag)
	{
		// Only the low 16 bits of the id are tested. For example, 0x6001 falls within
		// 0x6000..0x67FF and is skipped, while 0x6800 falls in no range and is kept.
		int id = tag.getId() & 0xFFFF;
		return (id >= 0x0E00 && id <= 0x0FFF) || (id >= 0x6000 && id <= 0x67FF) || (id >= 0x7C00 && id <= 0x7FFF);
	}
	
	///<summary>Updates the task referenced by the task unique identifier.</summary>
	///<param name="task">Details of the task to update.</param>
	public void updateTask(ExchangeTask task)
	{
		// Delegates with flags set to 0.
		updateTask(task, 0);
	}
	
	/**
	 * Both a null task and a task without a unique URI throw before anything is fetched.
	 */
	public void updateTask(ExchangeTask task, int flags)
	{
		if (task == null)
		{
			throw new AsposeArgumentNullException(zblb.a(new byte[]{}));
		}
		if (StringHelper.isNullOrEmpty(task.getUniqueUri()))
		{
			throw new AsposeArgumentException(zblb.a(new byte[]{}));
		}
		
		// Fetches the current state as a MapiTask with default properties, which is the baseline
		// for the diff.
		MapiTask oldTask = this.fetchMapiTask(task.getUniqueUri());
		
		// Both sides go through TaskConverter without a timezone id before buildUpdates compares
		// them.
		TaskType newField = new TaskConverter(task).toTaskType();
		TaskType oldField = new TaskConverter(oldTask).toTaskType();
		
		ItemChangeType changeInfo = new ItemChangeType();
		// The target here is the task's own URI, unlike the MapiTask overload, which takes the id
		// from the fetched copy.
		changeInfo.setItem(toItemId(task.getUniqueUri()));
		changeInfo.setUpdates(buildUpdates(newField, oldField));
		
		UpdateItemType request = new UpdateItemType();
		request.setConflictResolution(ConflictResolutionType.AUTO_RESOLVE);
		request.setItemChanges(new ItemChangeType[] { changeInfo });
		
		UpdateItemResponseType response = getDispatcher().updateItem(request);
		
		// A null or empty message list, or a non-success first message, throws before the task is
		// touched.
		UpdateItemResponseMessageType singleResponse = (response.getResponseMessages().getItems() != null && response.getResponseMessages().getItems().size() > 0 ? (UpdateItemResponseMessageType) response.getResponseMessages().getItems().get(0) : null);
		
		if (singleResponse == null)
		{
			throw new ExchangeException("Updating failed.");
		}
		if (singleResponse.getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException("Updating failed. Response code: {0}, Message text: {1}", TypeCast.box(singleResponse.getResponseCode()), singleResponse.getMessageText());
		}
		
		String updateUri = toUri(singleResponse.getItems().getItems()[0].getItemId());
		
		// The new URI replaces the old one on the task, so the next update targets the current
		// change key.
		task.setUniqueUri(updateUri);
	}	
	
}
