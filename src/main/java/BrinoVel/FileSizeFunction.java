/*
 * Implements the one-argument FILESIZE SQL function. It turns the argument into a local path and
 * returns that file's length in bytes.
 */
package BrinoVel;

import java.io.File;
import java.sql.Types;

public class FileSizeFunction extends SqlFunction {
   public FileSizeFunction() {
      // BIGINT matches the long that File.length() returns.
      super("FILESIZE", Types.BIGINT, 1, 1);
   }

   @Override
   public Object evaluate(ExecutionContext context, Object[] args) throws Exception {
      this.checkArguments(args);
      String uri = ValueConverter.asString(args[0], null);
      // An empty argument, an unusable path and a missing file all raise the same invalid-URI
      // error. For the empty argument the message shows an empty URI.
      if (ConfigUtils.isNullOrEmpty(uri)) {
         throw FunctionException.create("Function", "Function '{0}': The URI is invalid '{1}'.", new Object[]{this.getName(), ""});
      } else {
         uri = ConfigUtils.toLocalPath(uri);

         File file;
         try {
            file = new File(uri);
         } catch (Exception e) {
            throw FunctionException.create("Function", "Function '{0}': The URI is invalid '{1}'.", new Object[]{this.getName(), uri});
         }

         // A directory fails here because isFile returns false for it.
         if (ConfigUtils.fileExists(file) && file.isFile()) {
            return file.length();
         } else {
            throw FunctionException.create("Function", "Function '{0}': The URI is invalid '{1}'.", new Object[]{this.getName(), uri});
         }
      }
   }
}
