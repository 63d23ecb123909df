/*
 * Declares twelve extension fields for schema message types and registers them in an
 * ExtensionTable. Ten are repeated lists of Attribute messages. Most extended types carry that
 * list at field number 150, while PhotoMessage carries lists at 150, 152 and 153 plus a singular
 * Attribute.Part.Value at 151, and IntMessage has a singular int32 at 151. Numbers repeat only
 * across different extended types, never within one.
 */
package descriptors;

import java.util.List;

import schema.Attribute;
import schema.ChatMessage;
import schema.FriendMessage;
import schema.IntMessage;
import schema.ListMessage;
import schema.NotificationMessage;
import schema.PhotoMessage;
import schema.ProfileListMessage;
import schema.ProfileMessage;
import schema.SearchMessage;

import wire.ExtensionFactory;
import wire.ExtensionTable;
import wire.ValueType;

public final class ExtensionDescriptors {

    /**
     * All twelve fields are added in declaration order. Class initialization assigns every static
     * field before this method can run, so none is added as null even though they are declared
     * below it.
     */
    public static void registerExtensions(ExtensionTable registry) {
        registry.add(intExtension);
        registry.add(profileExtension);
        registry.add(listExtension);
        registry.add(profileListExtension);
        registry.add(photoExtension);
        registry.add(photoVoteExtension);
        registry.add(photoCommentExtension);
        registry.add(photoVoteInfoExtension);
        registry.add(friendExtension);
        registry.add(searchExtension);
        registry.add(messageExtension);
        registry.add(notificationExtension);
    }

    /**
     * Singular INT32 on IntMessage at number 151 with default value 0, read back as Integer.
     */
    public static final ExtensionFactory.Field<IntMessage, Integer> intExtension =
            ExtensionFactory.singular(IntMessage.defaultInstance, 0, null, 151, ValueType.INT32, Integer.class);
    /**
     * Each repeated field passes the extended type's default instance, Attribute.defaultInstance,
     * its number, ValueType.MESSAGE and Attribute.class, and is typed as a List<Attribute>.
     */
    public static final ExtensionFactory.Field<ProfileMessage, List<Attribute>> profileExtension =
            ExtensionFactory.repeated(ProfileMessage.defaultInstance, Attribute.defaultInstance, 150, ValueType.MESSAGE, Attribute.class);
    public static final ExtensionFactory.Field<ListMessage, List<Attribute>> listExtension =
            ExtensionFactory.repeated(ListMessage.defaultInstance, Attribute.defaultInstance, 150, ValueType.MESSAGE, Attribute.class);
    public static final ExtensionFactory.Field<ProfileListMessage, List<Attribute>> profileListExtension =
            ExtensionFactory.repeated(ProfileListMessage.defaultInstance, Attribute.defaultInstance, 150, ValueType.MESSAGE, Attribute.class);
    public static final ExtensionFactory.Field<PhotoMessage, List<Attribute>> photoExtension =
            ExtensionFactory.repeated(PhotoMessage.defaultInstance, Attribute.defaultInstance, 150, ValueType.MESSAGE, Attribute.class);
    /**
     * Same extended type and element as photoExtension but number 152, so these attributes stay
     * separate from the list at 150 in PhotoMessage.
     */
    public static final ExtensionFactory.Field<PhotoMessage, List<Attribute>> photoVoteExtension =
            ExtensionFactory.repeated(PhotoMessage.defaultInstance, Attribute.defaultInstance, 152, ValueType.MESSAGE, Attribute.class);
    /**
     * Number 153 gives PhotoMessage a third, separate Attribute list.
     */
    public static final ExtensionFactory.Field<PhotoMessage, List<Attribute>> photoCommentExtension =
            ExtensionFactory.repeated(PhotoMessage.defaultInstance, Attribute.defaultInstance, 153, ValueType.MESSAGE, Attribute.class);
    /**
     * Singular message field at 151 on PhotoMessage; Attribute.Part.Value.defaultInstance fills
     * both value positions where intExtension passes 0 and null.
     */
    public static final ExtensionFactory.Field<PhotoMessage, Attribute.Part.Value> photoVoteInfoExtension =
            ExtensionFactory.singular(PhotoMessage.defaultInstance, Attribute.Part.Value.defaultInstance, Attribute.Part.Value.defaultInstance, 151, ValueType.MESSAGE, Attribute.Part.Value.class);
    public static final ExtensionFactory.Field<FriendMessage, List<Attribute>> friendExtension =
            ExtensionFactory.repeated(FriendMessage.defaultInstance, Attribute.defaultInstance, 150, ValueType.MESSAGE, Attribute.class);
    public static final ExtensionFactory.Field<SearchMessage, List<Attribute>> searchExtension =
            ExtensionFactory.repeated(SearchMessage.defaultInstance, Attribute.defaultInstance, 150, ValueType.MESSAGE, Attribute.class);
    public static final ExtensionFactory.Field<ChatMessage, List<Attribute>> messageExtension =
            ExtensionFactory.repeated(ChatMessage.defaultInstance, Attribute.defaultInstance, 150, ValueType.MESSAGE, Attribute.class);
    public static final ExtensionFactory.Field<NotificationMessage, List<Attribute>> notificationExtension =
            ExtensionFactory.repeated(NotificationMessage.defaultInstance, Attribute.defaultInstance, 150, ValueType.MESSAGE, Attribute.class);
}
