package BrinoVel;

/**
 * Wraps the sender engine and forwards its events to an optional listener. Each fire method does
 * nothing when no listener is set.
 */
public class As2Sender implements As2SenderEvents {
   private As2SenderEngine cl = null;
   private As2SenderListener _cvbinding = null;

   public As2Sender() {
      this(null);
   }

   public As2Sender(As2SenderListener listener) {
      this(listener, null);
   }

   /**
    * A null eventSource makes this object the event source. The initializing flag stays set while
    * the defaults are applied, including 3DES encryption, sha-256 signing and a 60 timeout. An
    * EngineException raised while applying defaults is ignored.
    */
   public As2Sender(As2SenderListener listener, Object eventSource) {

      this._cvbinding = listener;

      try {
         this.cl = new As2SenderEngine(this, eventSource == null ? this : eventSource);
         this.cl.initializing = true;
         this.cl.setTraceEnabled(false);
         this.cl.setSenderId("");
         this.cl.setReceiverId("");
         this.cl.setUrl("");
         this.cl.setCompressionFormat(0);
         this.cl.setEncryptionAlgorithm("3DES");
         this.cl.setLogDirectory("");
         this.cl.setSubject("");
         this.cl.setMessageId("");
         this.cl.setReceiptOptions("signed-receipt-protocol=optional, pkcs7-signature; signed-receipt-micalg=optional, sha-256");
         this.cl.setReceiptTo("");
         this.cl.setReceiptUrl("");
         this.cl.setContentType("");
         this.cl.setSignatureAlgorithm("sha-256");
         this.cl.setLocalPort(0);
         this.cl.setLocalHost("");
         this.cl.setTimeout(60);
         this.cl.setProxyServer("");
         this.cl.setAsyncReceipt(false);
         this.cl.setStrictMode(false);
         this.cl.setProductInfo("IPWorks EDI AS2Sender Component - www.vendor.example");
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
   public void fireProgress(int direction) {
      if (this._cvbinding != null) {
         this._cvbinding.onProgress(direction);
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

   @Override
   public void fireDataPart(String name, String type, String encoding, byte[] data) {
      if (this._cvbinding != null) {
         this._cvbinding.onDataPart(name, type, encoding, data);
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
   public void fireDone(int direction) {
      if (this._cvbinding != null) {
         this._cvbinding.onDone(direction);
      }
   }

   @Override
   public void fireBlock(int direction, long bytesTransferred, int percentDone, byte[] data) {
      if (this._cvbinding != null) {
         this._cvbinding.onBlock(direction, bytesTransferred, percentDone, data);
      }
   }
}
