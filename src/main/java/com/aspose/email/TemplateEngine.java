/*
 * Fills a mail message template with data. The constructors parse the template's plain body, HTML
 * body and every header into TemplateNode fragments. Each merge or instantiate call then loads
 * variables into one shared TemplateEvaluator and renders those fragments into a deep clone of the
 * template. Data can come from another message, one DataRow, a DataTable, a row collection
 * (optionally through column mappings) or an IDataReader that is first copied into a table.
 * Variables are cleared before each message, but bindColumn rewrites fragment nodes in place, and
 * those rewrites stay for later calls on the same engine.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.b.Booleans;
import com.aspose.email.internal.imap.ImapResponseParser;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

public final class TemplateEngine
{
    /**
     * Holds both the bound variables and the registered routines; every render goes through it, so
     * its state is shared by all merge and instantiate calls on this engine.
     */
    private final TemplateEvaluator routines;
    /**
     * Only read here; buildMessage deep-clones it for each output message, so outputs never share
     * objects with it.
     */
    private final MailMessage template;
    /**
     * Header fragments are keyed by header name and the two bodies by decoded fixed keys; filled
     * once by loadFragments and changed afterwards only by bindColumn.
     */
    private final Dictionary<String, TemplateNode> fragments;

    /**
     * The message is kept by reference, so later changes to it show up in the clones but not in
     * the fragments, which are parsed once here.
     */
    public TemplateEngine(MailMessage templateMessage)
    {
        if (templateMessage == null)
            throw new ArgumentNullException(ByteStrings.decode(new byte[] {}));
        this.template = templateMessage;
        this.routines = new TemplateEvaluator();
        this.fragments = new Dictionary<>();
        this.loadFragments();
    }

    /**
     * Null or empty names are rejected before MailMessage.load is tried.
     */
    public TemplateEngine(String fileName)
    {
        if(StringHelper.isNullOrEmpty(fileName)) 
            throw new ArgumentException(ByteStrings.decode(new byte[] {}));
        this.template = MailMessage.load(fileName);
        this.routines = new TemplateEvaluator();
        this.fragments = new Dictionary<>();
        this.loadFragments();
    }

    private void loadFragments()
    {
        // A null or empty body gets no fragment, so buildMessage leaves that part of the clone as
        // it is in the template.
        if(!StringHelper.isNullOrEmpty(template.getBody()))
        {
            TemplateNode bodyNode = TemplateNode.parse(ByteStrings.decode(new byte[] {}), template.getBody(), false);
            fragments.addItem(ByteStrings.decode(new byte[] {}), bodyNode);
        }
        if(!StringHelper.isNullOrEmpty(template.getHtmlBody()))
        {
            TemplateNode htmlBodyNode = TemplateNode.parse(ByteStrings.decode(new byte[] {}), template.getHtmlBody(), false);
            fragments.addItem(ByteStrings.decode(new byte[] {}), htmlBodyNode);
        }

        // Each header value becomes a fragment keyed by the header's own name, which is the key
        // buildMessage later looks up.
        for(String headerName : template.getHeaders())
        {
            TemplateNode headerNode = TemplateNode.parse(StringHelper.format(ByteStrings.decode(new byte[] {}),
                    new Object[] {}), template.getHeaders().get_Item(headerName), false);
            fragments.addItem(headerName, headerNode);
        }
    }

    /**
     * Registering a name twice replaces the earlier routine instead of failing; empty names are
     * rejected.
     */
    public final void registerRoutine(String name, TemplateRoutine routine)
    {
        if (name == null)
            throw new ArgumentNullException(ByteStrings.decode(new byte[] {}));
        if (name.length() <= 0)
            throw new ArgumentException(ByteStrings.decode(new byte[] {}));
        if (!routines.getRoutines().containsKey(name))
            routines.getRoutines().addItem(name, routine);
        else
            routines.getRoutines().set_Item(name, routine);
    }

    public final boolean isRoutineRegistered(String name)
    {
        if (name == null)
            throw new ArgumentNullException(ByteStrings.decode(new byte[] {}));
        if (name.length() <= 0)
            throw new ArgumentException(ByteStrings.decode(new byte[] {}));
        return routines.getRoutines().containsKey(name);
    }

    /**
     * Removing a name that was never registered does nothing.
     */
    public final void unregisterRoutine(String name)
    {
        if (name == null)
            throw new ArgumentNullException(ByteStrings.decode(new byte[] {}));
        if (name.length() <= 0)
            throw new ArgumentException(ByteStrings.decode(new byte[] {}));
        if (routines.getRoutines().containsKey(name))
            routines.getRoutines().removeItemByKey(name);
    }

    /**
     * Exposes the source message's body, HTML body and headers as variables; each header uses its
     * own name as the variable name, so templates can refer to a header by its name.
     */
    private void bindMessage(MailMessage template)
    {
        routines.setVariable(ByteStrings.decode(new byte[] {}), (Object) template.getBody());
        routines.setVariable(ByteStrings.decode(new byte[] {}), (Object) template.getHtmlBody());
        for(String headerName : template.getHeaders())
            routines.setVariable(headerName, (Object) template.getHeaders().get_Item(headerName));
    }

    public final MailMessage merge(MailMessage source)
    {
        if (source == null)
            throw new ArgumentNullException(ByteStrings.decode(new byte[] {}));
        // Clearing first keeps values from an earlier merge or row out of this render.
        routines.clearVariables();

        // This path never calls bindColumn, so fragments render as parsed or as rewritten by
        // earlier data-driven calls.
        this.bindMessage(source);

        return buildMessage();
    }

    private MailMessage buildMessage()
    {
        // Make a deep clone of original template message.
        MailMessage message = template.deepClone();
        
        // Render and update message body with new data
        if (fragments.containsKey(ByteStrings.decode(new byte[] {})))
        {
            String body = this.render(fragments.get_Item(ByteStrings.decode(new byte[] {})));
            message.setBody(body);
        }

        // Render and update message body (Html) with new data
        if (fragments.containsKey(ByteStrings.decode(new byte[] {})))
        {
            String htmlBody = this.render(fragments.get_Item(ByteStrings.decode(new byte[] {})));
            message.setHtmlBody(htmlBody);
        }

        // Render and update message headers with new data
        for(String fragmentKey : message.getHeaders())
        {
            // Headers of the clone that have no parsed fragment keep their template value.
            if (fragments.containsKey(fragmentKey))
            {
                String headerValue = this.render(fragments.get_Item(fragmentKey));
                message.getHeaders().set(fragmentKey, headerValue);
            }
        }
        
        return message;
    }

    private String render(TemplateNode fragment)
    {
        // Rendered text collects in a TextBuilder with a starting capacity of 1024 that the
        // StringWriter writes into; the writer is disposed in finally even if renderAll throws,
        // and the text is read from the builder afterwards.
        com.aspose.email.internal.ae.TextBuilder sb = new com.aspose.email.internal.ae.TextBuilder(1024);
        com.aspose.email.internal.io.StringWriter sw = new com.aspose.email.internal.io.StringWriter(sb);
        try {
            routines.renderAll(sw, fragment.getNodes());
        } finally {
            if (sw != null) {
                sw.dispose();
            }
        }
        return sb.toString();
    }

    /**
     * Needs a row whose table has at least one column. Each column name is prepared in the
     * fragments by bindColumn and then bound to the row's value for that column. Rendering
     * exceptions are not wrapped here, unlike in instantiate.
     */
    public final MailMessage merge(DataRow row)
    {
        if (row == null)
            throw new ArgumentNullException(ByteStrings.decode(new byte[] {}));
        DataTable table = row.getTable();
        if (table == null)
            throw new ArgumentNullException(ByteStrings.decode(new byte[] {}));
        if (table.getColumns().size() == 0)
            throw new ArgumentException(ByteStrings.decode(new byte[] {}));
        
        // Cleared before binding so only this row's columns are visible.
        routines.clearVariables();
        
        for (DataColumn column : table.getColumns())
        {
            this.bindColumn(column.getColumnName());
            routines.setVariable(column.getColumnName(), row.get(column.getColumnName()));
        }

        return buildMessage();
    }

    public final void reset()
    {
        routines.clearVariables();
    }

    /**
     * Produces one message per row, binding only the mapped columns. The variable is named by
     * getDataSetColumn and takes the row's value from getSourceColumn. For example, a mapping from
     * source "Email" to data-set "To" lets the template see a variable "To" holding the row's
     * Email value. An empty table or an empty mapping list throws ArgumentException.
     */
    public final MailMessageCollection instantiate(DataTable table, DataColumnMappingCollection mappings)
    {
        if (table == null)
            throw new ArgumentNullException(ByteStrings.decode(new byte[] {}));
        if (table.getRows().size() <= 0)
            throw new ArgumentException(ByteStrings.decode(new byte[] {}));
        if (mappings == null)
            throw new ArgumentNullException(ByteStrings.decode(new byte[] {}));
        if (mappings.size() <= 0)
            throw new ArgumentException(ByteStrings.decode(new byte[] {}));

        MailMessageCollection result = new MailMessageCollection();
        try
        {
            com.aspose.email.internal.ae.TextBuilder sb = new com.aspose.email.internal.ae.TextBuilder(1024);
            
            for (DataRow row : table.getRows())
            {
                sb.setLength(0);

                routines.clearVariables();

                // Mappings are applied in collection order; if two mappings share a data-set name,
                // the later value is the one left bound.
                for (DataColumnMapping column : (Iterable<DataColumnMapping>) mappings)
                {
                    this.bindColumn(column.getDataSetColumn());
                    routines.setVariable(column.getDataSetColumn(), row.get(column.getSourceColumn()));
                }

                MailMessage message = buildMessage();
                result.addItem(message);
            }


        }
        catch (TemplateException ex)
        {
            // Rendering failures surface as MailException that keeps the original message and
            // cause; messages built for earlier rows are not returned.
            throw new MailException(ex.getMessage(), ex);
        }
        return result;        
    }

    /**
     * Binds every column by its name while reading the value by ordinal, producing one message per
     * row in table order.
     */
    public final MailMessageCollection instantiate(DataTable table)
    {
        if (table == null)
            throw new ArgumentNullException(ByteStrings.decode(new byte[] {}));
        if (table.getRows().size() <= 0)
            throw new ArgumentException(ByteStrings.decode(new byte[] {}));
        MailMessageCollection r = new MailMessageCollection();
        try
        {
            com.aspose.email.internal.ae.TextBuilder b = new com.aspose.email.internal.ae.TextBuilder(1024);
            for (DataRow row : table.getRows())
            {
                b.setLength(0);
                routines.clearVariables();
                for (DataColumn column : table.getColumns())
                {
                    this.bindColumn(column.getColumnName());
                    routines.setVariable(column.getColumnName(), row.get(column.getOrdinal()));
                }
                r.addItem(this.buildMessage());
            }
        }
        catch (TemplateException ex)
        {
            throw new MailException(ex.getMessage(), ex);
        }
        return r;
    }

    /**
     * Same as the table-and-mappings form but takes rows directly, so the rows' table is never
     * consulted.
     */
    public final MailMessageCollection instantiate(DataRowCollection rows, DataColumnMappingCollection mappings)
    {
        if (rows == null)
            throw new ArgumentNullException(ByteStrings.decode(new byte[] {}));
        if (rows.size() <= 0)
            throw new ArgumentException(ByteStrings.decode(new byte[] {}));
        if (mappings == null)
            throw new ArgumentNullException(ByteStrings.decode(new byte[] {}));
        if (mappings.size() <= 0)
            throw new ArgumentException(ByteStrings.decode(new byte[] {}));

        MailMessageCollection result = new MailMessageCollection();
        try
        {
            com.aspose.email.internal.ae.TextBuilder sb = new com.aspose.email.internal.ae.TextBuilder(1024);

            for (DataRow row : rows)
            {
                sb.setLength(0);
                routines.clearVariables();

                for (DataColumnMapping column : (Iterable<DataColumnMapping>) mappings)
                {
                    this.bindColumn(column.getDataSetColumn());
                    routines.setVariable(column.getDataSetColumn(), row.get(column.getSourceColumn()));
                }

                MailMessage message = this.buildMessage();
                result.addItem(message);
            }


        }
        catch (TemplateException ex)
        {
            throw new MailException(ex.getMessage(), ex);
        }
        return result;
    }

    /**
     * Each row is bound using its own table's columns, so rows from different tables can be mixed
     * in one call. A row without a table ends the whole call with ArgumentException, and none of
     * the messages built so far are returned.
     */
    public final MailMessageCollection instantiate(DataRowCollection rows)
    {
        if (rows == null)
            throw new ArgumentNullException(ByteStrings.decode(new byte[] {}));
        if (rows.size() <= 0)
            throw new ArgumentException(ByteStrings.decode(new byte[] {}));

        MailMessageCollection result = new MailMessageCollection();
        try
        {
            com.aspose.email.internal.ae.TextBuilder sb = new com.aspose.email.internal.ae.TextBuilder(1024);
            for (DataRow row : rows)
            {
                sb.setLength(0);
                if (row.getTable() != null)
                {
                    routines.clearVariables();

                    for (DataColumn column : row.getTable().getColumns())
                    {
                        this.bindColumn(column.getColumnName());
                        routines.setVariable(column.getColumnName(), row.get(column.getOrdinal()));
                    }
                }
                else
                    throw new ArgumentException(ByteStrings.decode(new byte[] {}));

                result.addItem(this.buildMessage());
            }
        }
        catch (TemplateException ex)
        {
            throw new MailException(ex.getMessage(), ex);
        }
        return result;
    }

    /**
     * Copies the reader into a DataTable and then behaves like instantiate(DataTable), so a reader
     * that returns no records ends in ArgumentException.
     */
    public final MailMessageCollection instantiate(IDataReader reader)
    {
        if (reader == null)
            throw new ArgumentNullException(ByteStrings.decode(new byte[] {}));
        DataTable table = this.readTable(reader);
        return instantiate(table);
    }

    /**
     * Builds one column per schema-table row, skipping a name that was already added. The unique,
     * nullability and read-only flags come from that schema row through Booleans.toBoolean. It
     * then copies each remaining record into a new row, value by column name.
     */
    private DataTable readTable(IDataReader reader)
    {
        DataTable schemaTable = reader.getSchemaTable();
        DataTable dt = new DataTable();
        // Keeps the accepted column names in schema order so the read loop fetches exactly those
        // fields.
        ArrayList names = new ArrayList();
        for (int i = 0; i < schemaTable.getRows().size(); i++)
        {
            DataColumn col = new DataColumn();
            if (!dt.getColumns().contains(schemaTable.getRows().get(i).get(ByteStrings.decode(new byte[] {})).toString()))
            {
                col.setColumnName(schemaTable.getRows().get(i).get(ByteStrings.decode(new byte[] {})).toString());
                col.setUnique(Booleans.toBoolean(schemaTable.getRows().get(i).get(ByteStrings.decode(new byte[] {}))));
                col.setAllowDBNull(Booleans.toBoolean(schemaTable.getRows().get(i).get(ByteStrings.decode(new byte[] {}))));
                col.setReadOnly(Booleans.toBoolean(schemaTable.getRows().get(i).get(ByteStrings.decode(new byte[] {}))));
                names.addItem(col.getColumnName());
                dt.getColumns().add(col);
            }
        }
        // Reads the reader to its end; it is not closed here.
        while (reader.read())
        {
            DataRow dr = dt.newRow();
            for (int i = 0; i < names.size(); i++)
                dr.set((String)names.get_Item(i), reader.get((String)names.get_Item(i)));
            dt.getRows().add(dr);
        }
        return dt;
    }

    // Replaces text nodes that match the column name with bound ranges and strips the leading marker of the following text node.
    private void bindColumn(String columnName) {
        // Only the direct node list of each fragment is scanned, one position at a time.
        for(TemplateNode fragmentNodes : fragments.getValues()) {
            for (int i = 0; i < fragmentNodes.getNodes().size(); i++) {
                TextNode2 textNode2 = TypeCast.tryCast(fragmentNodes.getNodes().get_Item(i), TextNode2.class);
                if (textNode2 != null && StringHelper.contains(textNode2.getValue(), columnName)) {
                    String str = StringHelper.concat(new String[]{});
                    if (ImapResponseParser.matches(textNode2.getValue(), str, 4)) {
                        // The text node becomes a LabeledRange with the same start and end, tagged
                        // with the column name; the replacement stays in the fragment for every
                        // later render.
                        fragmentNodes.getNodes().set_Item(i, new LabeledRange(textNode2.getStart(), textNode2.getEnd(), columnName));
                        if (i + 1 < fragmentNodes.getNodes().size()) {
                            TextNode2 textNode22 = TypeCast.tryCast(fragmentNodes.getNodes().get_Item(i + 1), TextNode2.class);
                            // Only a next text node that starts with "#" is rewritten, and it
                            // keeps its start and end positions while its leading characters are
                            // trimmed.
                            if (textNode22 != null && StringHelper.startsWith(textNode22.getValue(), "#")) {
                                fragmentNodes.getNodes().set_Item(i + 1, new TextNode2(textNode22.getStart(), textNode22.getEnd(), StringHelper.trimStart(textNode22.getValue(), new char[]{})));
                            }
                        }
                    }
                }
            }
        }
    }
}
