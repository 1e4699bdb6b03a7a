/*
 * A pending result whose c0 depends on kind: kind 0 wraps the status in a kind-0 StatusResult, and
 * every other kind returns the Status itself. The Looper constructor always sets kind to 1.
 */
package cast.notification;

import android.os.Looper;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.api.k;

import common.CastLogger;
import session.CastSession;

public final class StatusPendingResult extends BasePendingResult {
	public final int kind;

	public StatusPendingResult(int kind) {
		super();
		this.kind = kind;
	}

	public StatusPendingResult(Looper looper) {
		super(looper);
		this.kind = 1;
	}

	@Override
	public final k c0(Status status) {
		switch (this.kind) {
			case 0:
				return new StatusResult(status, 0);
			case 1:
				break;
			default:
				CastLogger logger = CastSession.logger;
				break;
		}
		return status;
	}
}
