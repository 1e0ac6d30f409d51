package com.aspose.email;

import com.aspose.email.system.DateTime;

class MapiMessageConverter extends MapiConverterBase
{
	@Override
	MapiConverterBase createConverter()
	{
		return new MapiMessageConverter();
	}

	@Override
	protected void populateMessage(MailMessage mailMessage, MapiMessage msg)
	{
		populateCommon(mailMessage, msg);

		if (msg.getSubject() != null)
		{
			mailMessage.setSubject(msg.getSubject());
		}

		if (msg.getInternetMessageId() != null)
		{
			mailMessage.setMessageId(msg.getInternetMessageId());
		}

		//set the message date/time
		DateTime value = DateTime.MinValue.Clone();
		boolean valueExtracted = false;
		{
			DateTime[] tempRef_value = { value };
			valueExtracted = msg.tryGetDateTime(3735616L, tempRef_value);
			tempRef_value[0].CloneTo(value);
		}
		if (valueExtracted)
		{
			mailMessage.setDateInternal(value.Clone());
		}

		if (!getKeepSender() || mailMessage.getFrom() == null)
		{
			applySender(mailMessage, msg, getSender(msg), true);

			String address = msg.tryGetPropertyString(4456478L);
			String name = msg.tryGetPropertyString(7864350L);

			if (address != null)
			{
				mailMessage.getTo().clear();
				if (name == null)
				{
					name = address;
				}
				mailMessage.getTo().addMailAddress(MailAddress.create(name, address, true));
			}
		}
	}
}
