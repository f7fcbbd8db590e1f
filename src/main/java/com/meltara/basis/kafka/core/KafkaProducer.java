/*
 * Speaks a minimal Kafka wire protocol over StreamSocket to publish strings to one topic.
 * sendMessage and sendMessages pick a broker from a broker string. sendToBroker asks that broker
 * for topic metadata, which is cached in static fields for ten minutes per topic, picks a
 * partition from NetUtil.getMacNum and produces to that partition's leader. Requests are built by
 * nesting byte arrays from the inside out: CRC message, offset entry, partition, topic, batch,
 * header, then a length prefix. Responses are parsed with ByteBuffer, and readCount bounds each
 * array count by the bytes left.
 */
package com.meltara.basis.kafka.core;

import android.content.Context;
import android.text.TextUtils;

import com.meltara.basis.kafka.core.Meta.MetaNodeBean;
import com.meltara.basis.kafka.core.Meta.MetaPartionBean;
import com.meltara.basis.kafka.core.Meta.MetaRespBean;
import com.meltara.basis.kafka.core.Meta.MetaTopicBean;
import com.meltara.basis.kafka.core.Produce.ProducePartionBean;
import com.meltara.basis.kafka.core.Produce.ProduceRespBean;
import com.meltara.basis.kafka.core.Produce.ProduceTopicBean;
import com.meltara.basis.util.CompressUtil;
import com.meltara.basis.util.NetUtil;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Android Kafka 简单实现
 */
public class KafkaProducer {
	private final String keyPrefix;
	/**
	 * The metadata cache is static so it outlives the short-lived producers KafkaReporter creates
	 * for each send. lastMetaTime is the millisecond time of the last accepted fetch, and
	 * lastMetaTopic is that fetch's topic.
	 */
	private static long lastMetaTime = 0;
	private static String lastMetaTopic;

	/**
	 * Last accepted metadata response, returned while it is fresh and also whenever a refetch is
	 * rejected.
	 */
	private static MetaRespBean metaRespBean;

	public KafkaProducer() {
		keyPrefix = "";
	}

	/**
	 * 向Kafka发送消息
	 */
	public boolean sendMessage(final Context context, String brokers,
			String topic, String txt) {
		// Wraps one string in a single-element list for sendMessages.
		List<String> lines = new ArrayList<String>();
		lines.add(txt);
		return sendMessages(context, brokers, topic, lines);
	}

	/**
	 * 向Kafka发送消息
	 */
	public boolean sendMessages(final Context context, String brokers,
			String topic, List<String> lines) {
		// Needs non-empty brokers and topic and at least one line; otherwise it returns false and
		// sends nothing. A broker entry is used only if it splits into exactly two parts, and the
		// second part must parse as an int, or a NumberFormatException leaves this method.
		if (!TextUtils.isEmpty(brokers) && !TextUtils.isEmpty(topic)
				&& lines != null && lines.size() > 0) {
			String[] brokerArr = brokers.split("");
			if (brokerArr.length > 1) {
				String eachBroker;
				String[] brokerIpPort;
				List<Broker> brokerList = new ArrayList<Broker>();
				for (int i = 0, l = brokerArr.length; i < l; i++) {
					eachBroker = brokerArr[i];
					if (!TextUtils.isEmpty(eachBroker)) {
						brokerIpPort = eachBroker.split("");
						if (brokerIpPort.length == 2) {
							brokerList.add(new Broker(brokerIpPort[0],
									Integer.parseInt(brokerIpPort[1])));
						}
					}
				}

				// With several entries, one parsed broker is chosen at random and tried alone,
				// with no fallback to the others.
				if (brokerList.size() > 0) {
					int bn = randomIndex(brokerList.size());
					Broker broker = brokerList.get(bn);
					if (broker != null) {
						return sendToBroker(context, broker, topic, lines);
					}
				}
			} else {
				String eachBroker = brokerArr[0];
				if (!TextUtils.isEmpty(eachBroker)) {
					String[] brokerIpPort = eachBroker.split("");
					if (brokerIpPort.length == 2) {
						Broker broker = new Broker(brokerIpPort[0], Integer
								.parseInt(brokerIpPort[1]));
						return sendToBroker(context, broker, topic, lines);
					}
				}
			}
		}
		return false;
	}

	/**
	 * 将数据发送到某个服务器
	 */
	public boolean sendToBroker(Context context, Broker broker, String topic,
			List<String> lines) {
		// 获取Topic服务器信息
		MetaRespBean metaRespBean = getCachedMetadata(broker, topic);
		// 获取服务器列表
		if (metaRespBean != null) {
			// The cached metadata may be for an earlier topic, so only a topic whose name matches
			// is used. Its partitions are the error-free ones kept by parseMetaResponse, indexed
			// by NetUtil.getMacNum() modulo their count; for example, 7 with 3 partitions picks
			// index 1, so a device stays on one partition while metadata is unchanged. Only nodes
			// whose id equals that partition's leader are tried. The result is true only for a
			// produce response with error code 0.
			List<MetaTopicBean> topics = metaRespBean.getTopicBeanList();
			List<MetaNodeBean> metaNodes = metaRespBean.getNodeBeanList();
			if (topics != null && topics.size() > 0) {
				for (int i = 0, l = topics.size(); i < l; i++) {
					if (topics.get(i).getName().equals(topic)) {
						List<MetaPartionBean> partionBeanList = topics.get(i)
								.getPartionBeanList();
						if (partionBeanList != null
								&& partionBeanList.size() > 0) {
							MetaPartionBean metaPartionBean = partionBeanList
									.get((int) (NetUtil.getMacNum() % partionBeanList
											.size()));
							int leaderId = metaPartionBean.getLeader();
							// 按照领导ID 获取到ip:port
							if (metaNodes != null && metaNodes.size() > 0) {
								Collections.shuffle(metaNodes);
								for (int o = 0, m = metaNodes.size(); o < m; o++) {
									MetaNodeBean node = metaNodes.get(o);
									if (node.getId() == leaderId) {
										// 一次一次的连接
										Broker eachBroker = new Broker(node
												.getHost(), node.getPort());
										ProduceRespBean produceRespBean = produceTo(
												eachBroker, topic, metaPartionBean.getId(), lines);
										if (produceRespBean != null
												&& produceRespBean
														.getErrorCode() == 0) {
											return true;
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * 向某个broker发送数据
	 * 
	 * @return 返回结果，失败时为null
	 */
	public ProduceRespBean produceTo(Broker broker, final String topic,
			final int partition, final List<String> lines) {
		// onConnected builds and sends the request, with the current Unix time in seconds as
		// correlation id and compression off. The reply bytes from readResponse are parsed after
		// the socket is closed, and no reply gives null.
		StreamSocket streamSocket = new StreamSocket(
				broker.getHost(), broker.getPort()) {
			int timestamp = 0;

			@Override
			protected void onError() {

			}

			@Override
			protected void onDisconnected() {

			}

			@Override
			protected void onConnected() {
				timestamp = (int) (System.currentTimeMillis() / 1000);
				// 直接发送数据
				byte[] data = buildProduceRequest(topic, timestamp, partition,
						lines, false);
				try {
					send(data);
				} catch (Exception e) {
				}
			}

			@Override
			protected void onClosed() {
			}
		};
		// 直接取bytes吧
		byte[] rec = streamSocket.readResponse();
		streamSocket.close();
		if (rec != null) {
			return parseProduceResponse(rec);
		} else {
			return null;
		}
	}

	/**
	 * 直接向某个服务器获取Metadata数据
	 */
	public MetaRespBean fetchMetadata(Broker broker, final String topic) {
		// Same exchange as produceTo, but with a metadata request. Returns null for a null broker,
		// an empty topic or no reply. A reply that fails partway still returns a partly filled
		// bean, which getCachedMetadata checks.
		if (broker != null && !TextUtils.isEmpty(topic)) {
			StreamSocket streamSocket = new StreamSocket(
					broker.getHost(), broker.getPort()) {
				int timestamp = 0;

				@Override
				protected void onError() {
				}

				@Override
				protected void onDisconnected() {
				}

				@Override
				protected void onConnected() {
					timestamp = (int) (System.currentTimeMillis() / 1000);
					// 直接发送数据
					byte[] data = buildMetaRequest(topic, timestamp);
					try {
						send(data);
					} catch (Exception e) {
					}
				}

				@Override
				protected void onClosed() {
				}
			};

			// 直接取bytes吧
			byte[] rec = streamSocket.readResponse();
			streamSocket.close();
			if (rec != null) {
				return parseMetaResponse(rec);
			}
		}

		return null;

	}

	/**
	 * 获取缓存的metadata，超过10分钟或换了topic时重新请求
	 */
	private MetaRespBean getCachedMetadata(Broker broker, String topic) {
		long cts = System.currentTimeMillis();
		// Refetches when more than 600000 ms (ten minutes) have passed since the last accepted
		// fetch, or when the topic differs. A fetch is accepted only with a positive correlation
		// id and non-empty node and topic lists; then time, topic and response are stored
		// together. For example, after acceptance at t, a call at t+300000 reuses the response and
		// one at t+600001 refetches. A rejected fetch keeps the old time, so later calls keep
		// refetching and meanwhile return the old response or null. this.metaRespBean is the
		// static field; the local variable shadows it.
		if (cts - lastMetaTime > 600000 || !topic.equals(lastMetaTopic)) {
			MetaRespBean metaRespBean = fetchMetadata(broker, topic);
			// 如果请求成功
			if (metaRespBean != null && metaRespBean.getCorrId() > 0) {
				if (metaRespBean.getNodeBeanList() != null
						&& metaRespBean.getNodeBeanList().size() > 0) {
					if (metaRespBean.getTopicBeanList() != null
							&& metaRespBean.getTopicBeanList().size() > 0) {
						lastMetaTime = cts;
						lastMetaTopic = topic;
						this.metaRespBean = metaRespBean;
						return metaRespBean;
					}
				}
			}

		}
		return this.metaRespBean;
	}

	/**
	 * 拼接metadata请求包
	 */
	private byte[] buildMetaRequest(String topic, int timestamp) {
		// api key\api version\correlation id\ client id \
		// num topics \toptic
		// int16 \int16 \int32 \string \array \
		return prefixLength(buildRequestHeader((short) 3, (short) 0, timestamp,
				"", encodeClientId(topic)));
	}

	/**
	 * 拼接Produce请求报的
	 */
	private byte[] buildProduceRequest(String topic, int timestamp,
			int partition, List<String> lines, boolean isCompress) {
		// Lines become bytes through String.getBytes with the platform default charset, and each
		// becomes a version-0 message at offset i+1. With isCompress, the joined set is gzipped
		// and wrapped as one message with codec 1 and offset lines.size(). Null or empty lines
		// give null.
		if (lines != null && lines.size() > 0) {
			List<byte[]> partitions = new ArrayList<byte[]>();
			if (isCompress) {
				List<byte[]> messagesets = new ArrayList<byte[]>();
				for (int i = 0; i < lines.size(); i++) {
					byte[] crcmessage = buildCrcMessage(lines.get(i).getBytes(),
							(byte) 0);
					byte[] messageset = buildOffsetMessage(i + 1, crcmessage);
					messagesets.add(messageset);
				}

				byte[] totalMessageSet = concatBuffers(messagesets);
				byte[] compressMessageSet = CompressUtil.gzip(totalMessageSet);
				byte[] compressCrcMessage = buildCrcMessage(
						compressMessageSet, (byte) 1);
				byte[] compressMessageset = buildOffsetMessage(
						lines.size(), compressCrcMessage);
				byte[] onePartition = buildPartitionData(partition,
						compressMessageset);
				partitions.add(onePartition);
			} else {
				// 同一分区只能出现一次：所有消息放进一个 message set
				List<byte[]> messagesets = new ArrayList<byte[]>();
				for (int i = 0; i < lines.size(); i++) {
					byte[] crcmessage = buildCrcMessage(lines.get(i).getBytes(),
							(byte) 0);
					byte[] messageset = buildOffsetMessage(i + 1, crcmessage);
					messagesets.add(messageset);
				}
				byte[] onePartition = buildPartitionData(partition,
						concatBuffers(messagesets));
				partitions.add(onePartition);
			}

			byte[] partitionPayload = buildPartitionPayload(topic, partitions);
			List<byte[]> topicPayload = new ArrayList<byte[]>();
			topicPayload.add(partitionPayload);

			// Required acks is 1 and the timeout is 10000 ms; the header then uses API key 0
			// (Produce), version 1, and the timestamp as correlation id.
			byte[] batchRequest = buildBatchRequest((short) 1, 10000,
					topicPayload);
			// api key\api version\correlation id\ client id \
			// num topics \toptic
			// int16 \int16 \int32 \string \array \
			return prefixLength(buildRequestHeader((short) 0, (short) 1,
					timestamp, "", batchRequest));
		}
		return null;
	}

	/**
	 * 在字节数据前添加长度
	 */
	private byte[] prefixLength(byte[] request) {
		// Puts the four-byte big-endian size Kafka expects before each request; for example, a
		// 35-byte request becomes 39 bytes starting with 35.
		ByteBuffer byteBuffer = ByteBuffer.allocate(request.length + 4);
		byteBuffer.putInt(request.length);
		byteBuffer.put(request);

		return byteBuffer.array();
	}

	/**
	 * 对请求的topic列表进行编码
	 */
	private byte[] encodeClientId(String clientId) {
		// Encodes a one-element topic array for the metadata request: count 1 (int32), then the
		// name's byte length (int16) and its bytes. A 4-byte topic gives 6 + 4 = 10 bytes.
		ByteBuffer byteBuffer = ByteBuffer.allocate(clientId.getBytes().length
				+ 6);
		// topic 个数
		byteBuffer.putInt(1);
		// topic 长度
		byteBuffer.putShort((short) clientId.getBytes().length);
		// topic所对应的字节码
		byteBuffer.put(clientId.getBytes());
		return byteBuffer.array();
	}

	/**
	 * 请求包的头部
	 */
	private byte[] buildRequestHeader(short api_key, short api_version,
			int corrId, String clientId, byte[] messageRequest) {
		// Layout is api_key (2), api_version (2), correlation id (4), client id length (2) and
		// bytes, then the body, so 10 fixed bytes; a 3-byte client id with a 20-byte body needs 35
		// bytes. buildMetaRequest passes API key 3 (Metadata), version 0.
		ByteBuffer byteBuffer = ByteBuffer.allocate(clientId.getBytes().length
				+ 10 + messageRequest.length);

		byteBuffer.putShort(api_key);
		byteBuffer.putShort(api_version);
		byteBuffer.putInt(corrId);
		byteBuffer.putShort((short) clientId.getBytes().length);
		byteBuffer.put(clientId.getBytes());
		byteBuffer.put(messageRequest);
		return byteBuffer.array();
	}

	/**
	 * 批量请求信息
	 */
	private byte[] buildBatchRequest(short required_acks, int timeout,
			List<byte[]> topicPayload) {
		// Produce body is acks (int16), timeout in ms (int32) and topic count (int32), 10 bytes in
		// all, followed by each topic payload as given. A null or empty list gives an empty array.
		if (topicPayload != null && topicPayload.size() > 0) {
			int capacity = 10;
			for (byte[] payload : topicPayload) {
				capacity += payload.length;
			}

			ByteBuffer byteBuffer = ByteBuffer.allocate(capacity);
			// 指定返回前要作多少次确认
			byteBuffer.putShort(required_acks);
			byteBuffer.putInt(timeout);
			byteBuffer.putInt(topicPayload.size());
			for (byte[] each : topicPayload) {
				byteBuffer.put(each);
			}
			return byteBuffer.array();
		}

		return new byte[] {};
	}

	/**
	 * 组装发送给某个topic的消息
	 */
	private byte[] buildPartitionPayload(String topic,
			List<byte[]> partitionPayload) {
		// One topic entry is the name length (int16) and bytes, the partition count (int32), then
		// the partition blocks, so capacity is 6 plus the name and blocks.
		int capacity = 2 + topic.getBytes().length + 4;
		if (partitionPayload != null && partitionPayload.size() > 0) {
			for (byte[] eachPartition : partitionPayload) {
				capacity += eachPartition.length;
			}
		}
		ByteBuffer byteBuffer = ByteBuffer.allocate(capacity);
		byteBuffer.putShort((short) topic.getBytes().length);
		byteBuffer.put(topic.getBytes());
		byteBuffer.putInt(partitionPayload.size());

		if (partitionPayload != null && partitionPayload.size() > 0) {
			for (byte[] eachPartition : partitionPayload) {
				byteBuffer.put(eachPartition);
			}
		}

		return byteBuffer.array();
	}

	/**
	 * 分区数据
	 */
	private byte[] buildPartitionData(int partition, byte[] messageset) {
		// Partition id and the message set's byte size, two int32 values, then the set itself.
		ByteBuffer byteBuffer = ByteBuffer.allocate(messageset.length + 8);
		byteBuffer.putInt(partition);
		byteBuffer.putInt(messageset.length);
		byteBuffer.put(messageset);
		return byteBuffer.array();
	}

	/**
	 * 合并字节数组
	 */
	private byte[] concatBuffers(List<byte[]> messagesets) {
		// Sums the lengths first, so one buffer of exactly that size is filled in list order.
		int capacity = 0;
		for (byte[] byteArr : messagesets) {
			capacity += byteArr.length;
		}
		ByteBuffer byteBuffer = ByteBuffer.allocate(capacity);
		for (byte[] byteArr : messagesets) {
			byteBuffer.put(byteArr);
		}
		return byteBuffer.array();
	}

	/**
	 * 偏移量信息
	 */
	private byte[] buildOffsetMessage(long i, byte[] message) {
		// Set entry: offset (int64) and message size (int32) before the message, 12 extra bytes; a
		// 19-byte message becomes 31 bytes.
		ByteBuffer byteBuffer = ByteBuffer.allocate(message.length + 12);
		byteBuffer.putLong(i);
		byteBuffer.putInt(message.length);
		byteBuffer.put(message);
		return byteBuffer.array();
	}

	/**
	 * 构造带CRC校验的消息
	 */
	private byte[] buildCrcMessage(byte[] bytes, byte compress_codex) {
		// crc id 4
		// magic byte 1 + magic compress default byte 1
		// len of key 4 default is -1
		// len 4
		ByteBuffer byteBuffer = ByteBuffer.allocate(bytes.length + 10);
		// The checksummed part is magic 0, attributes (the codec, 1 meaning gzip), key length -1
		// for no key, value length and the value: 10 bytes plus the value. Its CRC-32, cut to the
		// low 32 bits as an int, goes in front. A 5-byte value gives 15 checksummed bytes and a
		// 19-byte message.
		byteBuffer.put(new byte[] { (byte) 0 });
		byteBuffer.put(compress_codex);
		byteBuffer.putInt(-1);
		byteBuffer.putInt(bytes.length);
		byteBuffer.put(bytes);
		byte[] byteArr = byteBuffer.array();
		long crc32 = Crc32Util.crc32(byteArr);

		// 重新求一次拼接
		ByteBuffer concatByteBuffer = ByteBuffer.allocate(byteArr.length + 4);
		concatByteBuffer.putInt((int) crc32);
		concatByteBuffer.put(byteArr);
		byte[] concatByteArr = concatByteBuffer.array();

		// clear only resets buffer positions; the returned array is untouched.
		concatByteBuffer.clear();
		byteBuffer.clear();
		return concatByteArr;
	}

	/**
	 * 解析得到Metadata
	 */
	private MetaRespBean parseMetaResponse(byte[] responseData) {
		// correaltion_id\broker[]\array<topics> \array<partition>
		// 32 array 32 32 string array<(32)>\32\32

		MetaRespBean metaRespBean = new MetaRespBean();
		// Reads the correlation id first, so responseData must not include the size prefix. Then
		// come brokers (id, host, port) and topics (error, name, partitions with error, id,
		// leader, replica and ISR lists). Topics and partitions with a non-zero error code are
		// left out. Any exception stops parsing and returns whatever was filled so far.
		try {
			ByteBuffer byteBuffer = ByteBuffer.wrap(responseData);
			// 首先是4字节的correlation_id
			int correaltion_id = byteBuffer.getInt();
			metaRespBean.setCorrId(correaltion_id);
			// 四字节的broker个数
			int brokerCount = readCount(byteBuffer, 4);

			// 返回brokers
			if (brokerCount > 0) {
				List<MetaNodeBean> metaNodeList = new ArrayList<MetaNodeBean>();
				MetaNodeBean metaNode;
				for (int i = 0; i < brokerCount; i++) {
					int id = byteBuffer.getInt();
					// 获取主机名
					int len = byteBuffer.getShort();
					final byte[] bytes = new byte[len];
					byteBuffer.get(bytes);
					final String host = new String(bytes);
					// 获取port
					final int port = byteBuffer.getInt();
					metaNode = new MetaNodeBean(id, host, port);
					metaNodeList.add(metaNode);
				}

				if (metaNodeList.size() > 0) {
					metaRespBean.setNodeBeanList(metaNodeList);
				}
			}

			// topic个数
			int topicCount = readCount(byteBuffer, 4);
			if (topicCount > 0) {
				List<MetaTopicBean> topicBeanList = new ArrayList<MetaTopicBean>();
				for (int i = 0; i < topicCount; i++) {
					// 得到topic错误码
					short errorCode = byteBuffer.getShort();
					MetaTopicBean metaTopicBean = new MetaTopicBean();
					// 得到topic名称
					int len = byteBuffer.getShort();
					final byte[] bytes = new byte[len];
					byteBuffer.get(bytes);
					final String name = new String(bytes);

					metaTopicBean.setErrorCode(errorCode);
					metaTopicBean.setName(name);
					// 该topic的分区个数
					int partitionCount = readCount(byteBuffer, 4);
					if (partitionCount > 0) {
						List<MetaPartionBean> metaPartionList = new ArrayList<MetaPartionBean>();
						MetaPartionBean metaPartionBean;
						for (int j = 0; j < partitionCount; j++) {
							short partionError = byteBuffer.getShort();
							int partionId = byteBuffer.getInt();
							int leader = byteBuffer.getInt();

							// 得到复制品个数
							int replicas_count = readCount(byteBuffer, 4);
							int[] replicas = new int[replicas_count];
							if (replicas_count > 0) {
								for (int o = 0; o < replicas_count; o++) {
									replicas[o] = byteBuffer.getInt();
								}
							}

							int isr_count = readCount(byteBuffer, 4);
							int[] isr = new int[isr_count];
							if (isr_count > 0) {
								for (int o = 0; o < isr_count; o++) {
									isr[o] = byteBuffer.getInt();
								}
							}

							metaPartionBean = new MetaPartionBean();
							metaPartionBean.setId(partionId);
							metaPartionBean.setLeader(leader);
							metaPartionBean.setReplicas(replicas);
							metaPartionBean.setIsr(isr);
							metaPartionBean.setErrorCode(partionError);

							if (metaPartionBean.getErrorCode() == 0) {
								metaPartionList.add(metaPartionBean);
							}
						}

						metaTopicBean.setPartionBeanList(metaPartionList);
					}

					if (metaTopicBean.getErrorCode() == 0) {
						topicBeanList.add(metaTopicBean);
					}
				}

				metaRespBean.setTopicBeanList(topicBeanList);
			}
			byteBuffer.clear();
		} catch (Exception e) {
		}

		return metaRespBean;
	}

	/**
	 * 解析Producet的返回结果
	 */
	private ProduceRespBean parseProduceResponse(byte[] responseData) {
		// Reads the correlation id, then for each topic its name, and for each partition its id,
		// error code and offset. The bean's own error code is overwritten per partition, so the
		// last one read wins; with the single partition produceTo sends, that is its code. Any
		// exception gives null.
		try {
			ProduceRespBean produceRespBean = new ProduceRespBean();
			ByteBuffer byteBuffer = ByteBuffer.wrap(responseData);
			// 首先是4字节的correlation_id
			int correaltion_id = byteBuffer.getInt();
			// topic个数
			int topicCount = readCount(byteBuffer, 4);
			if (topicCount > 0) {
				List<ProduceTopicBean> topicBeanList = new ArrayList<ProduceTopicBean>();
				ProduceTopicBean produceTopicBean;
				for (int i = 0; i < topicCount; i++) {
					produceTopicBean = new ProduceTopicBean();
					// topic名称
					int len = byteBuffer.getShort();
					final byte[] bytes = new byte[len];
					byteBuffer.get(bytes);
					final String name = new String(bytes);
					// 该topic的分区个数
					int partitionCount = readCount(byteBuffer, 4);
					if (partitionCount > 0) {
						List<ProducePartionBean> producePartionList = new ArrayList<ProducePartionBean>();
						ProducePartionBean producePartionBean;
						for (int j = 0; j < partitionCount; j++) {
							producePartionBean = new ProducePartionBean();
							// 数据分区id
							int partitionId = byteBuffer.getInt();
							// 错误异常信息
							short errorCode = byteBuffer.getShort();
							// 偏移量
							long offset = byteBuffer.getLong();
							produceRespBean.setErrorCode(errorCode);
							producePartionBean.setErrorCode(errorCode);
							producePartionBean.setId(partitionId);
							producePartionBean.setOffset(offset);
							producePartionList.add(producePartionBean);
						}
						produceTopicBean.setPartionBeanList(producePartionList);
					}
					produceTopicBean.setName(name);
					topicBeanList.add(produceTopicBean);
				}
				produceRespBean.setTopicBeanList(topicBeanList);
			}
			produceRespBean.setCorrId(correaltion_id);
			return produceRespBean;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Host and port pair for one broker address.
	 */
	static public class Broker {

		private String host;

		private int port;

		public Broker() {
		}

		public Broker(String host, int port) {
			this.host = host;
			this.port = port;
		}

		public String getHost() {
			return this.host;
		}

		public int getPort() {
			return this.port;
		}

	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
	}

	/**
	 * bound must be positive; sendMessages calls this only with a non-empty list.
	 */
	private int randomIndex(int bound) {
		return new Random().nextInt(bound);
	}

	/**
	 * 读取元素个数，个数不能超过剩余数据所能容纳的元素数
	 */
	private int readCount(ByteBuffer byteBuffer, int elementSize) {
		// Rejects a count that couldn't fit in the remaining bytes at elementSize bytes each. With
		// 10 bytes left and size 4, at most 2 is allowed, so a corrupt count throws
		// BufferUnderflowException, caught by both parsers, instead of driving huge loops or
		// arrays. Every caller passes 4, which no element read is shorter than. Negative counts
		// are not rejected here.
		int count = byteBuffer.getInt();
		if (count > byteBuffer.remaining() / elementSize) {
			throw new BufferUnderflowException();
		}
		return count;
	}
	
}
