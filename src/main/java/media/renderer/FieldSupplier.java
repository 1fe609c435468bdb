/*
 * Returns the holder's state field on each get, read at call time rather than at construction.
 */
package media.renderer;

public final class FieldSupplier implements common.Supplier {
   public final PlayerHolder owner;

   public FieldSupplier(PlayerHolder owner) {
      this.owner = owner;
   }

   @Override
   public final Object get() {
      return this.owner.state;
   }
}
