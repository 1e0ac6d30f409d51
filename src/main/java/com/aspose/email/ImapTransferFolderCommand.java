/*
 * Copies an IMAP folder tree under a target folder, depth first. It lists the source's subfolders
 * and creates the target folder, running a namespace operation on that name if creation throws. It
 * then repeats itself for each subfolder, moves every message of the source into the target and
 * finally selects the source again. Each nested command is constructed with this command as its
 * context.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.collections.generic.List;

class ImapTransferFolderCommand extends ImapSessionCommand
{
	private final String targetFolder;
	private final String sourceFolder;

	public ImapTransferFolderCommand(IConnection connection, String targetPath, String path)
	{
		super(ByteStrings.decode(new byte[]{}), connection);
		this.targetFolder = targetPath;
		this.sourceFolder = path;
	}

	public ImapTransferFolderCommand(EmailClient client, String targetPath, String path)
	{
		super(ByteStrings.decode(new byte[]{}), client);
		this.targetFolder = targetPath;
		this.sourceFolder = path;
	}

	public ImapTransferFolderCommand(ImapSession session, String targetPath, String path)
	{
		super(ByteStrings.decode(new byte[]{}), session);
		this.targetFolder = targetPath;
		this.sourceFolder = path;
	}

	@Override
	void execute()
	{
		ImapListFoldersCommand foldersTask = new ImapListFoldersCommand(this, null, sourceFolder, false, 0, 0);
		foldersTask.run();
		ImapFolderInfoCollection subfolders = (ImapFolderInfoCollection) foldersTask.getResult();
		ConnectionPool info = (ConnectionPool) getConnection().getState();
		String namespace = info.getNamespace();
		// The last piece of the source path, split on the connection's namespace string, becomes
		// the folder's own name.
		String[] splitted = StringHelper.split(sourceFolder, new String[]{namespace}, 1);
		String folderName = splitted[splitted.length - 1];
		String targetSubfolderName = targetFolder;
		// With a null or empty target the folder is placed under its own name alone; otherwise its
		// path is target, namespace and name joined.
		targetSubfolderName = StringHelper.isNullOrEmpty(targetSubfolderName) ? folderName : StringHelper.concat(new String[]{targetSubfolderName, namespace, folderName});
		try
		{
			ImapCreateFolderCommand createFolder = new ImapCreateFolderCommand(this, targetSubfolderName);
			createFolder.run();
		}
		catch (RuntimeException ex)
		{
			// If creating the target throws, this operation runs on the same name instead and the
			// transfer carries on.
			NamespaceOperation selectFolder = new NamespaceOperation(this, targetSubfolderName);
			selectFolder.run();
		}
		// Repeat for subfolders
		if (subfolders != null)
		{
			for (ImapFolderInfo subfolder : subfolders)
			{
				// Each subfolder goes into the newly made target folder, so the whole subtree is
				// handled before this folder's own messages move.
				ImapTransferFolderCommand copyTask = new ImapTransferFolderCommand(this, targetSubfolderName, subfolder.getName());
				copyTask.run();
			}
		}

		// Then transfer the messages
		ImapCreateFolderCommand createFolder = new ImapCreateFolderCommand(this, sourceFolder);
		createFolder.run();
		ImapMessageListCommand getMessages = new ImapMessageListCommand(this, sourceFolder, 0L, false, null, true);
		getMessages.run();
		ImapMessageInfoCollection itemsToMove = (ImapMessageInfoCollection) getMessages.getResult();
		// The message list result is used without a null check; with no messages the move is
		// skipped.
		if (itemsToMove.size() > 0)
		{
			List<String> uids = new List<String>();
			for (ImapMessageInfo mi : itemsToMove)
			{
				uids.addItem(mi.getUniqueId());
			}
			// All collected unique ids go to a single move command aimed at the target folder.
			MoveMessageCommand moveAction = new MoveMessageCommand(this, targetSubfolderName, uids, true, true);
			moveAction.run();
		}
		new ImapSelectTask(this, sourceFolder).run();
	}
}
