/*
 * Declares the operations of a Microsoft Graph mail client as one disposable contract: connection
 * settings (proxy, timeout, resource), the token providers it authenticates with, and create,
 * fetch, update, list, copy, move and delete calls for folders, messages, attachments, categories,
 * classification overrides, inbox rules and notebooks. Items are addressed by string ids, and the
 * copy and move calls take the new parent's id before the item's id. Because the interface extends
 * IDisposable, the owner of an implementation should dispose it when done.
 */
package com.aspose.email;

import com.aspose.email.system.IDisposable;
import com.aspose.email.system.WebProxy;

import java.util.List;

/**
 * <p>
 * A client of the Microsoft Graph service: folders, messages, attachments, categories, rules and notebooks.
 * </p>
 */
public interface IGraphClient extends IDisposable
{
    WebProxy getProxy();

    void setProxy(WebProxy value);

    int getTimeout();

    void setTimeout(int value);

    ITokenProvider getTokenProvider();

    /**
     * Tokens from this provider are asked for per resource URI, unlike the single-token
     * ITokenProvider above.
     */
    IMultipleServicesTokenProvider getMultipleServicesTokenProvider();

    String getTenantId();

    String getResourceId();

    void setResourceId(String value);

    int getResource();

    void setResource(int value);

    void delete(String id);

    GraphFolderInfoCollection listFolders();

    GraphFolderInfoCollection listFolders(String id);

    GraphFolderInfo getFolder(String id);

    GraphFolderInfo createFolder(String folderName);

    GraphFolderInfo createFolder(String parentFolderId, String folderName);

    GraphFolderInfo updateFolder(GraphFolderInfo folderInfo);

    GraphFolderInfo copyFolder(String newParentId, String itemId);

    GraphFolderInfo moveFolder(String newParentId, String itemId);

    GraphMessageInfoCollection listMessages(String id);

    MapiAttachment createAttachment(String parentId, MapiAttachment attachment);

    MapiAttachment fetchAttachment(String id);

    void deleteAttachment(String id);

    MapiAttachmentCollection listAttachments(String id);

    MapiMessage fetchMessage(String id);

    MapiMessage createMessage(String folderId, MapiMessage message);

    MapiMessage updateMessage(MapiMessage message);

    MapiMessage updateMessage(MapiMessage message, UpdateSettings updateSettings);

    void send(String itemId);

    /**
     * Besides sending an existing item by its id, a message can be sent directly as a MapiMessage,
     * with or without the saveToSentItems flag.
     */
    void send(MapiMessage message);

    void send(MapiMessage message, boolean saveToSentItems);

    MapiMessage copyMessage(String newParentId, String itemId);

    MapiMessage moveMessage(String newParentId, String itemId);

    List<OutlookCategory> listCategories();

    /**
     * Returns categories in the package's own list type, while listCategories returns a
     * java.util.List of the same element type; the overrides and rules lists below come in the
     * same pair of list types.
     */
    com.aspose.email.system.collections.generic.List<OutlookCategory> listCategoriesInternal();

    OutlookCategory createCategory(String displayName, int preset);

    OutlookCategory updateCategory(OutlookCategory category);

    OutlookCategory fetchCategory(String itemId);

    ClassificationOverride createOrUpdateOverride(MailAddress sender, int classifyAs);

    ClassificationOverride createOrUpdateOverride(ClassificationOverride classificationOverride);

    ClassificationOverride updateOverride(ClassificationOverride classificationOverride);

    List<ClassificationOverride> listOverrides();

    com.aspose.email.system.collections.generic.List<ClassificationOverride> listOverridesInternal();

    InboxRule createRule(InboxRule rule);

    List<InboxRule> listRules();

    com.aspose.email.system.collections.generic.List<InboxRule> listRulesInternal();

    InboxRule fetchRule(String itemId);

    InboxRule updateRule(InboxRule rule);

    Notebook fetchNotebook(String itemId);

    Notebook createNotebook(Notebook notebook);

    NotebookCollection listNotebooks();

    /**
     * Returns a String rather than the copied Notebook.
     */
    String copyNotebook(String itemId, String groupId, String renameAs);

    OnenoteOperation getOneNoteOperationStatus(String operationId);
}
