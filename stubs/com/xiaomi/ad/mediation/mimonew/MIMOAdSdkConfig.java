// Stand-in for the Xiaomi ad mediation SDK's settings; the stand-in has no debug or staging mode.
package com.xiaomi.ad.mediation.mimonew;

public class MIMOAdSdkConfig {
	public static class Builder {
		public Builder setDebug(boolean debug) {
			return this;
		}

		public Builder setStaging(boolean staging) {
			return this;
		}

		public MIMOAdSdkConfig build() {
			return new MIMOAdSdkConfig();
		}
	}
}
