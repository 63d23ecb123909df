// Stands for Toro's CacheManager (im.ene.toro, not served): the key under which a Container keeps a player's position.
package im.ene.toro;

public interface CacheManager {
    Object getKeyForOrder(int order);

    Integer getOrderForKey(Object key);

    /** The adapter position is the key. */
    CacheManager DEFAULT = new CacheManager() {
        @Override
        public Object getKeyForOrder(int order) {
            return order;
        }

        @Override
        public Integer getOrderForKey(Object key) {
            return key instanceof Integer ? (Integer) key : null;
        }
    };
}
