/*
 * Serializes any subclass by reflection: fields() builds a FieldId table once per concrete class
 * and caches it in FIELDS, and every other method works from that table. read and write walk the
 * table and hand each value to readValue or writeValue, which recurse through lists, maps and
 * nested structs by the declared generic type. equals, hashCode, compareTo and toString all use
 * the id-ordered values. deepCopy is a write followed by a read into a new instance.
 */
package com.bririlor.client.thrift;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.thrift.TBase;
import org.apache.thrift.TDeserializer;
import org.apache.thrift.TEnum;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TSerializer;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * Shared base of the compact Thrift structs. A struct's fields are its public instance fields,
 * numbered from 1 in the order of their names; client and server use the same classes, so both
 * sides share this numbering. Strings, enums, structs, lists and maps go on the wire when they are
 * non-null, numbers and booleans always. Reading skips unknown ids and fields (or list and map
 * elements) whose wire type does not match.
 */
public abstract class ThriftStruct implements TBase, Cloneable {
	/**
	 * Shared by all instances and threads; if two threads build one class's table at once, both
	 * arrays are identical and the later put replaces the earlier.
	 */
	private static final Map<Class<?>, FieldId[]> FIELDS = new ConcurrentHashMap<Class<?>, FieldId[]>();

	/** One field of a struct: its wire id, name and type, and the Java field holding it. */
	public static final class FieldId implements TFieldIdEnum {
		final short id;
		final Field field;
		/**
		 * The declared type after resolve, so the generic fields of RequestArgs and ServiceResult
		 * carry the subclass's concrete type.
		 */
		final Type type;
		final byte wireType;

		FieldId(short id, Field field, Type type) {
			this.id = id;
			this.field = field;
			this.type = type;
			// Computed once here; a field of a type wireType rejects, such as float or char, makes
			// fields() throw IllegalArgumentException for the whole class.
			this.wireType = wireType(type);
		}

		@Override
		public short getThriftFieldId() {
			return id;
		}

		@Override
		public String getFieldName() {
			return field.getName();
		}
	}

	private FieldId[] fields() {
		FieldId[] ids = FIELDS.get(getClass());
		if (ids == null) {
			List<Field> list = new ArrayList<Field>();
			// getFields also returns inherited public fields, so StoreResponse's fields sort in
			// with a subclass's own: GetRecommendProductListInfoResponse gets errorCode 1,
			// errorMsg 2, items 3.
			for (Field field : getClass().getFields()) {
				if (!Modifier.isStatic(field.getModifiers())) {
					list.add(field);
				}
			}
			// Ids depend only on names, so adding or renaming a field shifts the id of every field
			// sorting after it and breaks reading against a peer built from the old classes.
			java.util.Collections.sort(list, new Comparator<Field>() {
				@Override
				public int compare(Field a, Field b) {
					return a.getName().compareTo(b.getName());
				}
			});
			ids = new FieldId[list.size()];
			for (int i = 0; i < ids.length; i++) {
				// getClass() is the concrete class, so resolve can see how it binds the type
				// variables of its generic bases.
				ids[i] = new FieldId((short) (i + 1), list.get(i), resolve(list.get(i).getGenericType(), getClass()));
			}
			FIELDS.put(getClass(), ids);
		}
		return ids;
	}

	/** A type variable of a generic base (RequestArgs, ServiceResult) as the subclass binds it. */
	private static Type resolve(Type type, Class<?> owner) {
		if (!(type instanceof TypeVariable)) {
			return type;
		}
		// Walks up to the superclass declaration that binds the variable. For
		// GetUIConfigInfoV2Args the field request has type R; its generic superclass is
		// RequestArgs<GetUIConfigInfoRequest> and R is parameter 0, so the result is
		// GetUIConfigInfoRequest.
		for (Class<?> c = owner; c != null; c = c.getSuperclass()) {
			if (c.getGenericSuperclass() instanceof ParameterizedType) {
				ParameterizedType parent = (ParameterizedType) c.getGenericSuperclass();
				TypeVariable<?>[] vars = ((Class<?>) parent.getRawType()).getTypeParameters();
				for (int i = 0; i < vars.length; i++) {
					if (vars[i].equals(type)) {
						return parent.getActualTypeArguments()[i];
					}
				}
			}
		}
		// An unbound variable ends as Object, which wireType then rejects with
		// IllegalArgumentException.
		return Object.class;
	}

	private static Class<?> raw(Type type) {
		return (Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
	}

	private static Type argument(Type type, int index) {
		return ((ParameterizedType) type).getActualTypeArguments()[index];
	}

	static byte wireType(Type type) {
		Class<?> c = raw(type);
		if (c == boolean.class) return TType.BOOL;
		if (c == byte.class) return TType.BYTE;
		if (c == short.class) return TType.I16;
		if (c == int.class || TEnum.class.isAssignableFrom(c)) return TType.I32;
		if (c == long.class) return TType.I64;
		if (c == double.class) return TType.DOUBLE;
		if (c == String.class) return TType.STRING;
		if (List.class.isAssignableFrom(c)) return TType.LIST;
		if (Map.class.isAssignableFrom(c)) return TType.MAP;
		if (TBase.class.isAssignableFrom(c)) return TType.STRUCT;
		throw new IllegalArgumentException("no Thrift type for " + type);
	}

	/** The constant of an enum with the given wire value, or null if it has none. */
	public static <E extends Enum<E> & TEnum> E findEnum(Class<E> type, int value) {
		// Linear scan of the constants. With no match it returns null, which readValue stores in
		// the field, so PushType.findByValue(2) yields null.
		for (E constant : type.getEnumConstants()) {
			if (constant.getValue() == value) {
				return constant;
			}
		}
		return null;
	}

	private static void writeValue(TProtocol oprot, Type type, Object value) throws TException {
		switch (wireType(type)) {
			case TType.BOOL: oprot.writeBool((Boolean) value); break;
			case TType.BYTE: oprot.writeByte((Byte) value); break;
			case TType.I16: oprot.writeI16((Short) value); break;
			// Enums go out as their TEnum value, so PageType.LATEST_PAGE is written as the integer
			// 3.
			case TType.I32: oprot.writeI32(value instanceof TEnum ? ((TEnum) value).getValue() : (Integer) value); break;
			case TType.I64: oprot.writeI64((Long) value); break;
			case TType.DOUBLE: oprot.writeDouble((Double) value); break;
			case TType.STRING: oprot.writeString((String) value); break;
			case TType.STRUCT: ((TBase) value).write(oprot); break;
			case TType.LIST:
				Collection<?> list = (Collection<?>) value;
				// The list header takes its element type from the declared type argument, not from
				// the elements, so every element is written as that type.
				oprot.writeListBegin(new TList(wireType(argument(type, 0)), list.size()));
				for (Object element : list) {
					writeValue(oprot, argument(type, 0), element);
				}
				oprot.writeListEnd();
				break;
			default:
				Map<?, ?> map = (Map<?, ?>) value;
				oprot.writeMapBegin(new TMap(wireType(argument(type, 0)), wireType(argument(type, 1)), map.size()));
				for (Map.Entry<?, ?> entry : map.entrySet()) {
					writeValue(oprot, argument(type, 0), entry.getKey());
					writeValue(oprot, argument(type, 1), entry.getValue());
				}
				oprot.writeMapEnd();
		}
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static Object readValue(TProtocol iprot, Type type) throws TException {
		switch (wireType(type)) {
			case TType.BOOL: return iprot.readBool();
			case TType.BYTE: return iprot.readByte();
			case TType.I16: return iprot.readI16();
			case TType.I32:
				int value = iprot.readI32();
				// Enums share I32 with int; an int field gets the boxed value, an enum field gets
				// the constant or null for an unknown value.
				return raw(type).isEnum() ? findEnum((Class) raw(type), value) : (Object) value;
			case TType.I64: return iprot.readI64();
			case TType.DOUBLE: return iprot.readDouble();
			case TType.STRING: return iprot.readString();
			case TType.STRUCT:
				TBase struct;
				try {
					// Needs a public no-argument constructor on the declared class; a reflective
					// failure surfaces as TException.
					struct = (TBase) raw(type).newInstance();
				} catch (ReflectiveOperationException e) {
					throw new TException(e);
				}
				struct.read(iprot);
				return struct;
			case TType.LIST:
				TList tlist = iprot.readListBegin();
				List<Object> list = new ArrayList<Object>(tlist.size);
				for (int i = 0; i < tlist.size; i++) {
					// elemType is one value for the whole list, so either every element is read or
					// every one is skipped. A list<i64> arriving for a List<String> field
					// therefore reads as an empty list.
					if (tlist.elemType == wireType(argument(type, 0))) {
						list.add(readValue(iprot, argument(type, 0)));
					} else {
						TProtocolUtil.skip(iprot, tlist.elemType);
					}
				}
				iprot.readListEnd();
				return list;
			default:
				TMap tmap = iprot.readMapBegin();
				Map<Object, Object> map = new HashMap<Object, Object>();
				// Both key and value types must match; otherwise each entry is skipped and the
				// field becomes an empty map.
				boolean typesMatch = tmap.keyType == wireType(argument(type, 0)) && tmap.valueType == wireType(argument(type, 1));
				for (int i = 0; i < tmap.size; i++) {
					if (typesMatch) {
						map.put(readValue(iprot, argument(type, 0)), readValue(iprot, argument(type, 1)));
					} else {
						TProtocolUtil.skip(iprot, tmap.keyType);
						TProtocolUtil.skip(iprot, tmap.valueType);
					}
				}
				iprot.readMapEnd();
				return map;
		}
	}

	@Override
	public void read(TProtocol iprot) throws TException {
		// Fields absent from the input keep their current values, since nothing is reset before
		// reading.
		FieldId[] ids = fields();
		iprot.readStructBegin();
		for (TField field = iprot.readFieldBegin(); field.type != TType.STOP; field = iprot.readFieldBegin()) {
			// Ids map straight to array slots: on a four-field struct, id 0 or id 5 finds no
			// FieldId and is skipped.
			FieldId id = field.id > 0 && field.id <= ids.length ? ids[field.id - 1] : null;
			// A wire type that differs from the declared one skips the value and leaves the field
			// as it was.
			if (id != null && id.wireType == field.type) {
				setFieldValue(id, readValue(iprot, id.type));
			} else {
				TProtocolUtil.skip(iprot, field.type);
			}
			iprot.readFieldEnd();
		}
		iprot.readStructEnd();
	}

	@Override
	public void write(TProtocol oprot) throws TException {
		oprot.writeStructBegin(new TStruct(getClass().getSimpleName()));
		for (FieldId id : fields()) {
			Object value = getFieldValue(id);
			if (value != null) {
				oprot.writeFieldBegin(new TField(id.getFieldName(), id.wireType, id.id));
				writeValue(oprot, id.type, value);
				oprot.writeFieldEnd();
			}
		}
		oprot.writeFieldStop();
		oprot.writeStructEnd();
	}

	@Override
	public TFieldIdEnum fieldForId(int fieldId) {
		FieldId[] ids = fields();
		return fieldId > 0 && fieldId <= ids.length ? ids[fieldId - 1] : null;
	}

	@Override
	public boolean isSet(TFieldIdEnum field) {
		// Primitive fields box to non-null values, so isSet is always true for them.
		return getFieldValue(field) != null;
	}

	@Override
	public Object getFieldValue(TFieldIdEnum field) {
		try {
			return ((FieldId) field).field.get(this);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	/** A null value leaves a number or boolean as it is. */
	@Override
	public void setFieldValue(TFieldIdEnum field, Object value) {
		try {
			// Field.set of null into a primitive would throw IllegalArgumentException, so such a
			// write is dropped.
			if (value != null || !((FieldId) field).field.getType().isPrimitive()) {
				((FieldId) field).field.set(this, value);
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	/** A copy made by writing this struct and reading it back. */
	@Override
	public TBase deepCopy() {
		try {
			ThriftStruct copy = getClass().newInstance();
			// Fields this struct holds as null are not written, so the copy keeps a new instance's
			// values for them.
			new TDeserializer().deserialize(copy, new TSerializer().serialize(this));
			return copy;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Puts every field back to the value a new instance has. */
	@Override
	public void clear() {
		try {
			ThriftStruct empty = getClass().newInstance();
			for (FieldId id : fields()) {
				// Copying from a fresh instance restores field initializers as well as zero, false
				// and null defaults.
				id.field.set(this, id.field.get(empty));
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	private Object[] values() {
		FieldId[] ids = fields();
		Object[] values = new Object[ids.length];
		for (int i = 0; i < ids.length; i++) {
			values[i] = getFieldValue(ids[i]);
		}
		return values;
	}

	/** Other classes sort by class name; fields compare in id order, null first. */
	@Override
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public int compareTo(Object other) {
		if (getClass() != other.getClass()) {
			// Different classes order by fully qualified class name, so fields of two types are
			// never compared.
			return getClass().getName().compareTo(other.getClass().getName());
		}
		Object[] mine = values();
		Object[] theirs = ((ThriftStruct) other).values();
		for (int i = 0; i < mine.length; i++) {
			// Null sorts before any value, and nested structs compare recursively because TBase is
			// Comparable. Lists and maps fall back to their toString text, so [a, c] sorts before
			// [b].
			int c = mine[i] == null ? (theirs[i] == null ? 0 : -1) : theirs[i] == null ? 1
					: mine[i] instanceof Comparable ? ((Comparable) mine[i]).compareTo(theirs[i])
					: String.valueOf(mine[i]).compareTo(String.valueOf(theirs[i]));
			if (c != 0) {
				return c;
			}
		}
		return 0;
	}

	@Override
	public boolean equals(Object other) {
		// deepEquals compares each value with its own equals, so nested structs use this method
		// again and lists and maps compare element by element.
		return other != null && other.getClass() == getClass() && Arrays.deepEquals(values(), ((ThriftStruct) other).values());
	}

	@Override
	public int hashCode() {
		return Arrays.deepHashCode(values());
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(getClass().getSimpleName()).append('(');
		for (FieldId id : fields()) {
			// The separator goes before every field with an id above 1, giving for example
			// PushDigestItem(id:5, title:x, type:NOTIFICATION).
			sb.append(id.id > 1 ? ", " : "").append(id.getFieldName()).append(':').append(getFieldValue(id));
		}
		return sb.append(')').toString();
	}
}
