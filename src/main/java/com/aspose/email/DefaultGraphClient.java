/*
 * Carries out each Graph client operation by building one request object and calling execute,
 * which sends it and returns the parsed result. Most methods are a single request. fetchMessage,
 * createMessage and updateMessage chain several requests, so that attachments are listed, deleted
 * or uploaded one by one after the message itself. The token provider and resource id go to the
 * base class, and the requests read them back through the client when they build URLs and fetch
 * tokens. The OneNote methods send nothing and return null.
 */
package com.aspose.email;

import java.util.List;

class DefaultGraphClient extends GraphClient implements IGraphClient
{
	/**
	 * This provider is asked for a token per request path; the other constructor takes a provider
	 * that gives one token for every request.
	 */
	public DefaultGraphClient (IMultipleServicesTokenProvider tokenProvider, String resId)
	{
		super(tokenProvider, resId);
	}
	
	public DefaultGraphClient (ITokenProvider tokenProvider, String resId)
	{
		super(tokenProvider, resId);
	}

	@Override
	public void delete(String id)
	{		
		// The request's result is discarded; a server error still surfaces as an exception from
		// execute.
		new ResourceEntry(this, id).execute();
	}

	@Override
	public GraphFolderInfoCollection listFolders()
	{		
		// A null id lists folders with no parent given; the overload below passes the caller's id.
		return new GraphFolderCollectionEntry(this, null).execute();
	}
	
	@Override
	public GraphFolderInfoCollection listFolders(String id)
	{
		return new GraphFolderCollectionEntry(this, id).execute();
	}
	@Override
	public GraphFolderInfo getFolder(String id)
	{
		return new GraphFolderInfoEntry(this, id).execute();
	}
	
	@Override
	public GraphFolderInfo createFolder(String folderName)
	{
		// A null parent id goes to GraphFolderEntry, as in the two-argument overload with no
		// parent.
		return new GraphFolderEntry(this, null, folderName).execute();
	}	

	@Override
	public GraphFolderInfo createFolder(String parentFolderId, String folderName)
	{ 
		return new GraphFolderEntry(this, parentFolderId, folderName).execute();
	}
	@Override
	public GraphFolderInfo updateFolder(GraphFolderInfo folderInfo)
	{		
		return new UpdateFolderRequest(this, folderInfo).execute();
	}

	@Override
	public GraphFolderInfo copyFolder(String newParentId, String itemId)
	{		
		return new CopyFolderRequest(this, newParentId, itemId).execute();
	}
	
	@Override
	public GraphFolderInfo moveFolder(String newParentId, String itemId)
	{
		return new MoveFolderRequest(this, newParentId, itemId).execute();
	}

	@Override
	public GraphMessageInfoCollection listMessages(String id)
	{
		return new ListMessagesRequest(this, id).execute();
	}

	@Override
	public MapiAttachment createAttachment(String parentId, MapiAttachment attachment)
	{	
		return new AttachmentEntry(this, parentId, attachment).execute();
	}
	
	@Override
	public MapiAttachment fetchAttachment(String id)
	{		
		return new AttachmentRefEntry(this, id).execute();
	}

	@Override
	public void deleteAttachment(String id)
	{		
		new AttachmentUriEntry(this, id).execute();
	}

	@Override
	public MapiAttachmentCollection listAttachments(String id)
	{		
		// Attachments are listed by the message id in a request of their own, apart from the
		// message content.
		MapiAttachmentCollection result = new AttachmentCollectionEntry(this, id).execute();
		
		return result;
	}

	@Override
	public MapiMessage fetchMessage(String id)
	{		
		// The content request may already carry attachments, and in that case the extra listing
		// below is skipped.
		MapiMessage result = new MessageContentEntry(this, id).execute();
		
		// load the attachments separately when the message reports some but none came with it
	    MapiProperty ha = result.getProperty(KnownPropertyList.HAS_ATTACHMENTS);
	    // A missing HAS_ATTACHMENTS property counts as false, so no second request is sent.
	    if ((ha != null) && (ha.getBoolean()) && (result.getAttachments().size() == 0))
	    {
	        // Attachments are listed by the same id the message was fetched with and appended to
	        // the message's own collection.
	        MapiAttachmentCollection attachmentCollection = new AttachmentCollectionEntry(this, id).execute();
	        for (MapiAttachment attachment: attachmentCollection)
	        {
	        	result.getAttachments().addMapiAttachment(attachment);
	        }
	    }
	    
		return result;
	}

	@Override
	public MapiMessage createMessage(String folderId, MapiMessage message)
	{	
		// The message is created first so that its new item id exists; each attachment is then
		// uploaded under that id. If one upload throws, the message already exists with only the
		// attachments uploaded before it.
		MapiMessage newMessage = new MessageEntry(this, folderId, message).execute();
		    
		MapiAttachmentCollection attachmentCollection = new MapiAttachmentCollection();
		
		if(message.getAttachments()!= null)
		{		        
			for(MapiAttachment attachment: message.getAttachments())
	        {
				MapiAttachment newAttachment = new AttachmentEntry(this, newMessage.getItemId(), attachment).execute();
	            attachmentCollection.addMapiAttachment(newAttachment);
	        }
		}
		
		// The created message ends up with the uploaded copies as returned by the server; it gets
		// an empty collection when the input has no attachments or a null collection.
		newMessage.replaceAttachments(attachmentCollection);
		return newMessage;
	}

	@Override
	public MapiMessage updateMessage(MapiMessage message)
	{
		// Null settings mean the stored attachments are deleted and uploaded again.
		return updateMessage(message, null);
	}
	
	@Override
	public MapiMessage updateMessage(MapiMessage message, UpdateSettings updateSettings)
	{	
		// The message fields are updated first, and HAS_ATTACHMENTS read from the updated result
		// decides whether stored attachments are fetched.
		MapiMessage result = new UpdateMessageRequest(this, message).execute();		
		
		MapiProperty ha = result.getProperty(KnownPropertyList.HAS_ATTACHMENTS);
				
		// In this branch no attachment is created or deleted on the server, and the returned
		// result keeps whatever attachments UpdateMessageRequest gave it.
		if (updateSettings != null && updateSettings.getSkipAttachments())
		{
			// the stored attachments are loaded into the given message
	        if ((ha != null) && ha.getBoolean())
	            message.replaceAttachments(new AttachmentCollectionEntry(this, result.getItemId()).execute());
		}
	    else
        {
            // the stored attachments are deleted and the message's attachments uploaded again
        	MapiAttachmentCollection attachments = null;
            // Stored attachments are listed only when the updated message reports some; otherwise
            // the list stays null and the deletion loop is skipped.
            if ((ha != null) && ha.getBoolean())
            	attachments = new AttachmentCollectionEntry(this, result.getItemId()).execute();
            
            if (attachments != null)
            {
            	for(MapiAttachment attachment: attachments)
            	{
            		// Every stored attachment is deleted before any upload. For example, with
            		// three stored and two given, three deletes run and then two uploads, and the
            		// result holds the two.
            		new AttachmentUriEntry(this, attachment).execute();                                
            	}
            }
            
            MapiAttachmentCollection attachmentCollection = new MapiAttachmentCollection();
            
            if(message.getAttachments()!= null)
    		{		        
    			for(MapiAttachment attachment: message.getAttachments())
    	        {
    				// Uploads go under the result's item id, and each returned attachment is
    				// collected for the result.
    				MapiAttachment newAttachment = new AttachmentEntry(this, result.getItemId(), attachment).execute();
    	            attachmentCollection.addMapiAttachment(newAttachment);
    	        }
    		}
            
            // The result, not the given message, receives the uploaded attachments.
            result.replaceAttachments(attachmentCollection);            
        }
        
        return result;
	}

	@Override
	public void send(String itemId)
	{		
		// An existing item is sent by its id. The MapiMessage overloads send the message itself,
		// and the one-argument form passes true for saving to sent items.
		new SendDraftRequest(this, itemId).execute();		
	}

	@Override
	public void send(MapiMessage message)
	{		
		new SendMessageRequest(this, message, true).execute();		
	}
	
	@Override
	public void send(MapiMessage message, boolean saveToSentItems)
	{		
		new SendMessageRequest(this, message, saveToSentItems).execute();		
	}

	@Override
	public MapiMessage copyMessage(String newParentId, String itemId)
	{		
		MapiMessage msg = new CopyMessageRequest(this, newParentId, itemId).execute();	
		return msg;
	}

	@Override
	public MapiMessage moveMessage(String newParentId, String itemId)
	{
		return new MoveMessageRequest(this, newParentId, itemId).execute();
	}

	@Override
	public List<OutlookCategory> listCategories()
	{
		// The Java list is converted from the list that listCategoriesInternal returns; overrides
		// and rules follow the same pattern below.
		return com.aspose.email.system.collections.generic.List.toJava(this.listCategoriesInternal());
	}

	@Override
	public com.aspose.email.system.collections.generic.List<OutlookCategory> listCategoriesInternal()
	{
		// The raw cast takes execute's result as a list of categories without checking its element
		// type.
		return (com.aspose.email.system.collections.generic.List) new CategoryListEntry(this).execute();
	}

	@Override
	public OutlookCategory createCategory(String displayName, int preset)
	{
		return new CategoryEntry(this, new OutlookCategory(displayName, preset)).execute();
	}

	@Override
	public OutlookCategory updateCategory(OutlookCategory category)
	{
		return new UpdateCategoryRequest(this, category).execute();
	}

	@Override
	public OutlookCategory fetchCategory(String itemId)
	{		
		OutlookCategory c =  new CategoryPathEntry(this, itemId).execute();		
		return c;
	}

	@Override
	public ClassificationOverride createOrUpdateOverride(MailAddress sender, int classifyAs)
	{
		// The override is built from the sender and the classification value, then sent through
		// the same request class as the overload below.
		return new ClassificationOverrideEntry(this, new ClassificationOverride(sender, classifyAs)).execute();
	}

	@Override
	public ClassificationOverride createOrUpdateOverride(ClassificationOverride classificationOverride)
	{		
		return new ClassificationOverrideEntry(this, classificationOverride).execute();		
	}

	@Override
	public ClassificationOverride updateOverride(ClassificationOverride classificationOverride)
	{	
		// Updating uses the same request class as createOrUpdateOverride, so both send the same
		// kind of request.
		return new ClassificationOverrideEntry(this, classificationOverride).execute();		
	}

	@Override
	public List<ClassificationOverride> listOverrides()
	{		
		return com.aspose.email.system.collections.generic.List.toJava(this.listOverridesInternal());		
	}

	@Override
	public com.aspose.email.system.collections.generic.List<ClassificationOverride> listOverridesInternal()
	{		
		return (com.aspose.email.system.collections.generic.List) new ListOverridesRequest(this).execute();		
	}

	@Override
	public InboxRule createRule(InboxRule rule)
	{
		return new InboxRuleEntry(this, rule).execute();		
	}

	@Override
	public List<InboxRule> listRules()
	{
		return com.aspose.email.system.collections.generic.List.toJava(this.listRulesInternal());
	}

	@Override
	public com.aspose.email.system.collections.generic.List<InboxRule> listRulesInternal()
	{		
		return (com.aspose.email.system.collections.generic.List) new ListRulesRequest(this).execute();		
	}

	@Override
	public InboxRule fetchRule(String itemId)
	{		
		return new InboxRuleRefEntry(this, itemId).execute();		
	}

	@Override
	public InboxRule updateRule(InboxRule rule)
	{
		return new UpdateRuleRequest(this, rule).execute();		
	}

	@Override
	public Notebook fetchNotebook(String itemId) 
	{
		// No request is sent; the caller receives null.
		return null;
	}

	@Override
	public Notebook createNotebook(Notebook notebook) 
	{
		return null;
	}

	@Override
	public NotebookCollection listNotebooks() 
	{
		return null;
	}

	@Override
	public String copyNotebook(String itemId, String groupId, String renameAs) 
	{
		return null;
	}

	@Override
	public OnenoteOperation getOneNoteOperationStatus(String operationId) 
	{
		return null;
	}
}
