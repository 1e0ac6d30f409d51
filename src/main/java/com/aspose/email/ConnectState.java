package com.aspose.email;

import com.aspose.email.internal.buffers.Chunk;
import com.aspose.email.internal.sockets.Socket;
import com.aspose.email.system.AsyncCallback;

class ConnectState {
	HostConnector target;
	AsyncCallback onSuccess;
	AsyncCallback onError;
	Object state;
	Chunk[] chunks;
	int position;
	int limit;
	int retries;
	boolean completed;
	ConnectionRequest callback;

	// the state of an asynchronous connection made by HostConnector: the sockets, the addresses
	// and how far the attempts have gone, and the request that is told the result
	HostConnector connector;
	ConnectionRequest handler;
	Object context;
	Socket ipv4Socket;
	Socket ipv6Socket;
	IpAddress[] addresses;
	int addressIndex;
	int attemptCount;
	int pass;
	boolean connectFailed;

	ConnectState(HostConnector connector, ConnectionRequest handler, Object context, Socket ipv4Socket, Socket ipv6Socket) {
		this.connector = connector;
		this.handler = handler;
		this.context = context;
		this.ipv4Socket = ipv4Socket;
		this.ipv6Socket = ipv6Socket;
	}

	ConnectState(HostConnector target, ConnectionRequest callback, Object state, AsyncCallback onSuccess, AsyncCallback onError) {
		this.target = target;
		this.callback = callback;
		this.state = state;
		this.onSuccess = onSuccess;
		this.onError = onError;
	}
}
