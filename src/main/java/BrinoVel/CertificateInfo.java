/*
 * Holds a certificate's subject, issuer and fingerprints, computing each fingerprint from the
 * certificate's encoded bytes on first request and caching it in its field.
 */
package BrinoVel;

/**
 * Data structure containing information about the certificate.
 */
class CertificateInfo
{
    String subjectName;
    String issuerName;
    String md5Fingerprint;
    String sha1Fingerprint;
    String sha256Fingerprint;
    CertificateData certificate;
    boolean loaded;
        
    public CertificateInfo()
    {
        // Empty strings, not null, mark the fingerprints as not yet computed; the getters test
        // length() == 0, so a null field would throw.
        subjectName = "";
        issuerName = "";
        md5Fingerprint = "";
        sha1Fingerprint = "";
        sha256Fingerprint = "";
        certificate = null;
        loaded = false;
    }
    
    public String getMd5Fingerprint()
    {
        // Computed only while the cached value is empty and a certificate is set; with no
        // certificate the empty string is returned and a later call tries again.
        if(md5Fingerprint.length() == 0 && certificate != null)
        {
            md5Fingerprint = HashUtils.fingerprint("MD5", certificate.getEncoded());
        }
        return md5Fingerprint; 
        
    }
    public String getSha1Fingerprint()
    {
        if(sha1Fingerprint.length() == 0 && certificate != null)
        {
            sha1Fingerprint = HashUtils.fingerprint("SHA1", certificate.getEncoded());
        }
        return sha1Fingerprint; 
        
    }
    public String getSha256Fingerprint()
    {
        if(sha256Fingerprint.length() == 0 && certificate != null)
        {
            sha256Fingerprint = HashUtils.fingerprint("SHA256", certificate.getEncoded());
        }
        return sha256Fingerprint; 
        
    }

}
