package BrinoVel;

/**
 * Wraps the GISB sender engine and forwards its events to an optional listener. Each fire method
 * does nothing when no listener is set.
 */
public class GisbSender implements GisbSenderEvents {
   private GisbSenderEngine cl = null;
   private GisbSenderListener _cvbinding = null;

   public GisbSender() {
      this(null);
   }

   public GisbSender(GisbSenderListener listener) {
      this(listener, null);
   }

   /**
    * A null eventSource makes this object the event source. The initializing flag stays set while
    * the defaults are applied, including protocol version 1.6, empty signing and encryption keys,
    * and a 60 timeout. An EngineException raised while applying defaults is ignored.
    */
   public GisbSender(GisbSenderListener listener, Object eventSource) {

      this._cvbinding = listener;

      try {
         this.cl = new GisbSenderEngine(this, eventSource == null ? this : eventSource);
         this.cl.initializing = true;
         this.cl.setTraceEnabled(false);
         this.cl.setFromId("");
         this.cl.setMessageId("");
         this.cl.setStrictMode(false);
         this.cl.setProtocolVersion("1.6");
         this.cl.setReceiptTo("");
         this.cl.setSigningKey(new byte[0]);
         this.cl.setReceiptOptions("signed-receipt-protocol=optional, pgp-signature; signed-receipt-micalg=optional, sha1, md5");
         this.cl.setReceiptDeliveryUrl("");
         this.cl.setReceiptType("gisb-acknowledgement-receipt");
         this.cl.setEncryptionKey(new byte[0]);
         this.cl.setAsyncReceipt(false);
         this.cl.setLocalPort(0);
         this.cl.setLogDirectory("");
         this.cl.setTimeout(60);
         this.cl.setProxyServer("");
         this.cl.setProductInfo("IPWorks EDI GISBSender Component - www.vendor.example");
      } catch (EngineException e) {
         ;
      }

      this.cl.initializing = false;
   }

   /**
    * The checked EngineException is rethrown unchecked, wrapped in EngineRuntimeException;
    * setOptionEx and getConfig do the same.
    */
   public void setConfig(String setting) {
      try {
         this.cl.applyConfig(new ConfigEntry(setting));
      } catch (EngineException e) {
         throw new EngineRuntimeException(e);
      }
   }

   public void setOptionEx(int index, String name, String value, String extra) {
      try {
         this.cl.applyConfig(new ConfigEntry(index, name, value, extra));
      } catch (EngineException e) {
         throw new EngineRuntimeException(e);
      }
   }

   public String getConfig(String setting) {
      try {
         return this.cl.getConfig(setting);
      } catch (EngineException e) {
         throw new EngineRuntimeException(e);
      }
   }

   @Override
   public void fireStatus(int code, String description) {
      if (this._cvbinding != null) {
         this._cvbinding.onStatus(code, description);
      }
   }

   @Override
   public void fireError(int code, String description) {
      if (this._cvbinding != null) {
         this._cvbinding.onError(code, description);
      }
   }

   @Override
   public void fireLog(int level, String message) {
      if (this._cvbinding != null) {
         this._cvbinding.onLog(level, message);
      }
   }

   @Override
   public void fireHeader(String field, String value) {
      if (this._cvbinding != null) {
         this._cvbinding.onHeader(field, value);
      }
   }

   @Override
   public void fireData(String name, byte[] data) {
      if (this._cvbinding != null) {
         this._cvbinding.onData(name, data);
      }
   }

   /**
    * The same accept array reaches the listener and the caller, so any value the listener writes
    * into it is seen by the caller.
    */
   @Override
   public void fireSigned(byte[] certificate, String subject, String issuer, String status, boolean[] accept) {
      if (this._cvbinding != null) {
         this._cvbinding.onSigned(certificate, subject, issuer, status, accept);
      }
   }

   @Override
   public void fireMessage(String message) {
      if (this._cvbinding != null) {
         this._cvbinding.onMessage(message);
      }
   }

   @Override
   public void fireBlock(int direction, long bytesTransferred, int percentDone, byte[] data) {
      if (this._cvbinding != null) {
         this._cvbinding.onBlock(direction, bytesTransferred, percentDone, data);
      }
   }
}
