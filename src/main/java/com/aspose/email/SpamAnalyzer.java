package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.ht.StreamCallback;
import com.aspose.email.internal.ht.StreamCallbackRunner;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.io.OutputStream;

/**  
<p>Analyzer for spam email messages.
The analyzer is trained with ham and spam messages or text and estimates the probability
of a message being spam from the words it contains. Wrongly classified messages can be
reported to "train" the analyzer further.</p>
*/
public class SpamAnalyzer  
{
	/** 
	 Statistical bayessian analyzer engine.
	*/
	private final BayesFilter classifier;

	/** 
	 Initializes a new instance of this class.
	*/
	public SpamAnalyzer()
	{
		classifier = new BayesFilter();
	}



	/** 
	 Initializes a new instance of this class.
	 
	 @param stream Stream where database with spam analysis information is stored.
	*/		
	public SpamAnalyzer(InputStream stream) 
	{
             this(Stream.fromJava(stream));
	}
        
        SpamAnalyzer(Stream stream) {
        this();
        this.loadFromStream(stream);
        }
		
		
	/** 
	 Initializes a new instance of this class.
	 
	 @param filePath Path to file with spam analysis databank information
	*/	
	public SpamAnalyzer(String filePath) 
	{  
            this();
            this.loadDatabase(filePath); 
	}

	/** 
	 Analyzes a set of emails and updates account-specific database. Trains the analyzer.
	 
	 @param ham Set of ham messages
	 @param spam Set of spam messages
	*/    
	public final void trainFilter(MailMessage[] ham, MailMessage[] spam)
	{
		// without a license only the first messages of each set are used
		boolean isFreeMode = LicenseVerifier.getLicenseStatus() == 0;

		if (ham == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}

		if (spam == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}

		for (int i = 0; i < ham.length && (!isFreeMode || i <= 10); i++)
		{
			classifier.getGoodWords().addText(ham[i].getBody());
		}

		for (int i = 0; i < spam.length && (!isFreeMode || i <= 10); i++)
		{
			classifier.getBadWords().addText(spam[i].getBody());
		}
		classifier.recalculateScores();
	}

	/** 
	 Analyzes single email and updates account-specific database. Trains the analyzer.
	 
	 @param message Email message
	 @param isSpam true if the messagge is spam; otherwise, false.
	*/    
	public final void trainFilter(MailMessage message, boolean isSpam)
	{
		if (message == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}
		if (isSpam)
		{
			classifier.getBadWords().addText(message.getBody());
		}
		else
		{
			classifier.getGoodWords().addText(message.getBody());
		}

		classifier.recalculateScores();
	}

    /** 
	 Analyzes text that was recognized in image attachment of email message. Trains the analyzer.
	 
	 @param text String to analyze for Spam.
	 @param isSpam If set to <c>true</c> spam.
	*/
	public final void trainFilter(String text, boolean isSpam)
	{
		if (text == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}

		if (isSpam)
		{
			classifier.getBadWords().addText(text);
		}
		else
		{  
			classifier.getGoodWords().addText(text);
		}

		classifier.recalculateScores();
	}

	/** 
	 Checks the likelihood of message being spam and returns probability value in range [0-1].
	 
	 @param message Email message.
	 @return double in range [0-1], which show to what extent the letter looks like spam.
	*/    
	public final double test(MailMessage message) 
	{
		if (message == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}

		return classifier.classify(message.getBody());
	}

	/** 
	 Loads data for spam analysis engine from a specified path.
	 
	 @param filePath Path to file from which to load data.
	*/    
	public final void loadDatabase(String filePath)
	{
                if (StringHelper.isNullOrEmpty(filePath)) {
                    throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
                }
		FileStream fileStream = new FileStream(filePath, 3);
		
                try {
                	if(UsageReporter.isActive())
                	{	
                		Metered.track(fileStream);
                	}
                    classifier.load(fileStream);
                }
                finally
                {
                    if(fileStream != null) {
                        fileStream.dispose();
                    }
                }
	}

	/** 
	 Saves data used by spam analysis engine to a specified path.
	 
	 @param filePath Path to file in which to save data.
	*/    
	public final void saveDatabase(String filePath) 
	{
                if (StringHelper.isNullOrEmpty(filePath))
                {
                    throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
                }
		FileStream fileStream = new FileStream(filePath, 2);
                try {
                    classifier.save(fileStream);
                }
                finally
                {
                    if(fileStream != null) {
                        fileStream.dispose();
                    }
                }
	}

	/** 
	 Loads data for spam analysis engine from a specified stream.
	 
	 @param stream Stream from which to read data.
	*/    
	public final void loadDatabase(InputStream stream) 
	{
            this.loadFromStream(Stream.fromJava(stream));
	}
        
        void loadFromStream(Stream stream) {
            if (stream == null) {
                throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
            }
            classifier.load(stream);
        }
	/** 
	 Saves data used by spam analysis engine to a specified stream.
	 
	 @param stream Stream to which to write.
	*/    
	public final void saveDatabase(OutputStream stream) 
	{
            StreamCallbackRunner.run(new StreamCallback(stream) {
                @Override
                public void invoke(Stream stream)
                {
                    SpamAnalyzer.this.saveToStream(stream);
                }
                    
            });
	}
        
        void saveToStream(Stream stream)
        {
           
            if (stream == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}
		classifier.save(stream);
        }

	/** 
	 Resets spam analyzer engine, deleting all account-specific data. Method can also be used to create empty
	 database that later can be filled by training.
	*/
	public final void reset()
	{
		classifier.reset();
	}
}
