package com.aspose.email;

import com.aspose.email.internal.buffers.Chunk;
import com.aspose.email.internal.threading.AsyncCallback;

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

	ConnectState(HostConnector target, ConnectionRequest callback, Object state, AsyncCallback onSuccess, AsyncCallback onError) {
		this.target = target;
		this.callback = callback;
		this.state = state;
		this.onSuccess = onSuccess;
		this.onError = onError;
	}
}
