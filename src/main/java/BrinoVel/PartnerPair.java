package BrinoVel;

class PartnerPair {
   final SourceReference first;
   final SourceReference second;

   public PartnerPair(SourceReference first, SourceReference second) {
      this.first = first;
      this.second = second;
   }

   public SourceReference getPartner(SourceReference reference) {
      // The first reference is checked first, so a reference matching both returns second. One
      // matching neither returns null.
      if (ReferenceUtils.isSame(reference, this.first)) {
         return this.second;
      } else {
         return ReferenceUtils.isSame(reference, this.second) ? this.first : null;
      }
   }
}
