/*
 * Keeps an AMP HTML body next to the normal message content and mirrors it into an alternate view.
 * Setting the body or adding a component updates ampHtmlBody and then calls syncAlternateView,
 * which removes, replaces or inserts the AMP view so the views match the string. Saving runs
 * through writeToStream, which resyncs before an EML save and then hands off to the base class.
 */
package com.aspose.email;

import com.aspose.email.internal.b.PlatformInfo;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.internal.ht.StreamCallback;
import com.aspose.email.internal.ht.StreamCallbackRunner;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

/**
 Represents an email message with AMP HTML view presentation.
 */
public class AmpMessage extends MailMessage {
    /**
     * Media type used to find, replace and remove the AMP alternate view.
     */
    static final String ampViewName = ResourceStringDecoder.decode(new byte[]{});
    /**
     * Starting body for the first component added to a message whose AMP body is null or empty; it
     * is formatted with the platform user agent.
     */
    private final String defaultAmpBody = StringHelper
            .format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{PlatformInfo.getUserAgent()});
    String ampHtmlBody;

    /**
     Gets the amp body of the message. 
     
     Return The amp body of the message.*/
    public String getAmpHtmlBody() {
        return ampHtmlBody;
    }

    /**
     Sets the amp body of the message. 
     
     @param value The amp body of the message.*/
    public void setAmpHtmlBody(String value) {
        ampHtmlBody = value;
        syncAlternateView();
    }

    /**
     Adds the component into the amp message body.
     
     @param component The amp component(s).*/
    public final void addAmpComponent(AmpComponent component) {
        // Seeding here means the first component always has an enclosing document to be wrapped
        // into.
        if (StringHelper.isNullOrEmpty(ampHtmlBody)) {
            ampHtmlBody = defaultAmpBody;
        }

        TagWrapper tag = new TagWrapper();
        tag.append(ampHtmlBody);
        tag.setMarker(1);

        // A component whose required script is null or empty adds nothing here.
        if (!StringHelper.isNullOrEmpty(component.getRequiredScript())) {
            tag.append(tag.wrapContent(component.getRequiredScript()));
        }

        // The wrapper's result replaces the whole AMP body, and the view is synced straight away.
        ampHtmlBody = tag.wrapValue(component.toAmpHtml());
        syncAlternateView();

        // The plain HTML rendering is merged only when an HTML body already exists; none is
        // created here.
        if (!StringHelper.isNullOrEmpty(getHtmlBody())) {
            tag.append(getHtmlBody());
            setHtmlBody(tag.wrapValue(component.toHtml()));
        }
    }

    @Override
    public void save(OutputStream stream, final SaveOptions options) {
        StreamCallbackRunner.run(new StreamCallback(stream) {
            @Override
            public void invoke(Stream stream) {
                AmpMessage.this.writeToStream(stream, options);
            }
        });
    }

    @Override
    void writeToStream(Stream stream, SaveOptions options) {
        // Only EML options trigger a resync, so other save formats write the views as they already
        // stand.
        EmlSaveOptions emlOptions = TypeCast.tryCast(options, EmlSaveOptions.class);

        if (emlOptions != null) {
            syncAlternateView();
        }

        super.writeToStream(stream, options);
    }

    private void syncAlternateView() {
        // Both null and empty count as no AMP body, and any existing AMP view is dropped.
        if (StringHelper.isNullOrEmpty(ampHtmlBody)) {
            AlternateView ampView = getAlternateViews().findByMediaType(ampViewName);

            if (ampView != null) {
                getAlternateViews().removeItem(ampView);
            }
        } else {
            ContentType contentType = new ContentType(StringHelper.join(new String[]{}));
            AlternateView amp = AlternateView.createAlternateViewFromString(ampHtmlBody, contentType);

            // An existing AMP view is swapped in place, so its position is kept.
            if (getAlternateViews().hasMediaType(ampViewName)) {
                replaceAlternateView(ampViewName, amp);
            } else {
                AlternateView plainView = findPlainTextView();

                if (plainView == null) {
                    AlternateView linkedResourcesView = findRelatedView();

                    // With no plain text view and no view that has linked resources, the AMP view
                    // goes last, and Body is regenerated from the AMP HTML.
                    if (linkedResourcesView == null) {
                        getAlternateViews().addItem(amp);
                        setBody(new HtmlToTextConverter().convertInternal(ampHtmlBody, false));
                    } else {
                        getAlternateViews().insertItem(getAlternateViews().indexOfItem(linkedResourcesView), amp);
                    }

                } else {
                    int plainViewIndex = getAlternateViews().indexOfItem(plainView);
                    // Inserting at the plain view's index puts the AMP view just before it.
                    getAlternateViews().insertItem(plainViewIndex, amp);
                }
            }
        }
    }

    // the first view that carries linked resources
    private AlternateView findRelatedView() {
        for (AlternateView view : getAlternateViews()) {
            // Views whose linked resources are null or empty are skipped.
            if (view.getLinkedResources() != null && view.getLinkedResources().size() > 0) {
                return view;
            }
        }
        return null;
    }
}
