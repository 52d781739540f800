/*
 * Holds the data for one game role event in a mutable bean. The event kind is an int type code
 * taken from the TYPE_ constants. Alongside it sit role and server fields plus fields for
 * particular events, each reached through a plain getter and setter pair. No setter checks or
 * converts its argument, and no field depends on another, so callers fill whichever fields suit
 * the chosen type and read them back unchanged. Fields that are never set keep Java defaults: 0
 * for the int fields, 0L for roleCreateTime and null for every String.
 */
package com.quicksdk.entity;

/**
 * The type constants are not declared in numeric order, since 1 comes after 3 and 4 comes after
 * 16. Checked one by one, they cover every value from 1 to 21 exactly once with no gap or
 * duplicate, so a new type should take 22 or higher to stay unique.
 */
public class UserExtraInfo {
	
	public static final int TYPE_ENTER_GAME       = 2;	// 进入游戏 
	public static final int TYPE_LEVEL_UP         = 3;	// 等级提升
	
	public static final int TYPE_CREATE_ROLE      = 1;	// 创建角色
	public static final int TYPE_ENTER_COPY       = 6;	// 进入副本
	public static final int TYPE_VIP_LEVEL_UP     = 5;	// VIP提升
	public static final int TYPE_COMPLETE_TUTORIAL= 7;	// 完成新手过程
	public static final int TYPE_COMPLETE_SECTION = 8;	// 完成剧情章节
	public static final int TYPE_COMPLETE_QUEST   = 9;	// 完成任务
	public static final int TYPE_OPEN_SHOP        = 10;	// 开启商店
	public static final int TYPE_GAIN_TOKEN       = 11;	//获得代币
	public static final int TYPE_CONSUME_TOKEN    = 12;	//消费代币
	public static final int TYPE_GAIN_RESOURCE    = 13;	//获得资源
	public static final int TYPE_CONSUME_RESOURCE = 14;	//消费资源
	public static final int TYPE_COMPETE          = 15;	//参与竞技
	public static final int TYPE_ACHIEVE_SUCCESS  = 16;	//成就达成
	
	public static final int TYPE_EXIT_GAME        = 4;	// 退出游戏
	public static final int TYPE_ADD_FRIEND    = 17;	// 增加好友
	public static final int TYPE_CREATE_UNION    =18;	// 创建公会
	public static final int TYPE_JOIN_UNION    = 19;	// 加入或邀请公会
	public static final int TYPE_DRAW_LOTTERY   = 20;	// 抽奖
	public static final int TYPE_OCCUPY_TERRITORY = 21;	// 占领领地
	
	
	/**
	 * 类型{@link UserExtraInfo} {@link #TYPE_ENTER_GAME}, {@link #TYPE_LEVEL_UP}
	 */
	private int type;
	/**
	 * level, levelType and levelVale are ints. levelTypeId is a String, described at its setter as
	 * a dungeon id.
	 */
	private int level;
	private int levelType;
	private String levelTypeId;
	private int levelVale;

	private String serverId;
	private String serverName;
	private String roleId;
	/**
	 * roleLevel, vip and power are Strings even though level is an int, so numeric values go in as
	 * text. For example, a role at level 30 is passed as "30".
	 */
	private String roleLevel;
	private String roleName;
	private String vip;
	private String power;
	private String professionID;
	private String professionName;
	private String partyID;
	private String partyName;
	private String partyMasterID;
	private String partyMasterName;
	/**
	 * roleReincarnation is also a String. Its setter describes it as the role's rebirth level, so
	 * it too is passed as text.
	 */
	private String roleReincarnation;
	/**
	 * For the int counters from here on, a value read back as 0 cannot be told apart from one that
	 * was never set.
	 */
	private int roleSum;
	private int mainSectionNo;
	private int sectionValue;
	private String sectionName;
	private String sectionType;
	private int sectionId;
	private int sectionSum;
	private String questId;
	private String questName;
	private String questType;
	private int questValue;
	private String shopId;
	private int tokenType;
	private String tokenId;
	/**
	 * value has no token or resource prefix. Its setter calls it a total, and the resource events
	 * keep their own total separately in resourceValue.
	 */
	private int value;
	private String resourceType;
	private String resourceName;
	private int resourceNum;
	/**
	 * resourceSource has its meanings only in the setter's comment, with 1 for consume and 2 for
	 * gain. Any other int, such as 0, is stored without complaint.
	 */
	private int resourceSource;
	private int resourceValue;
	private String achievementId;
	private int achievementSum;
	private String achievementType;
	private int score;
	/**
	 * isSuccess is a String, not a boolean. The setter stores whatever text the caller passes.
	 */
	private String isSuccess;
	private String competeType;
	private String groundId;
	private int lotterySum;
	/**
	 * lotteryTime is an int, so it holds values only up to 2147483647. roleCreateTime, by
	 * contrast, is declared as a long.
	 */
	private int lotteryTime;
	private String unionId;
	private int friendSum;
	/**
	 * roleCreateTime is called a timestamp at its setter, but the unit is not fixed anywhere in
	 * this class.
	 */
	private long roleCreateTime;
	
	
	
	
	public long getRoleCreateTime() {
		return roleCreateTime;
	}
	/**
	 时间戳
	 * @param roleCreateTime
	 */
	public void setRoleCreateTime(long roleCreateTime) {
		// The value is stored exactly as given, and a negative number is accepted too.
		this.roleCreateTime = roleCreateTime;
	}
	public int getFriendSum() {
		return friendSum;
	}
	public void setFriendSum(int friendSum) {
		this.friendSum = friendSum;
	}
	public String getUnionId() {
		return unionId;
	}
	/**
	 公会Id
	 */
	public void setUnionId(String unionId) {
		// A null id is stored as null, and getUnionId then returns null.
		this.unionId = unionId;
	}
	public int getLotteryTime() {
		return lotteryTime;
	}
	/**
	 抽奖时间
	 * @param lotteryTime
	 */
	public void setLotteryTime(int lotteryTime) {
		this.lotteryTime = lotteryTime;
	}
	public int getLotterySum() {
		return lotterySum;
	}
	/**
	 抽奖次数
	 * @param lotterySum
	 */
	public void setLotterySum(int lotterySum) {
		// The draw count is not bounded, so 0 or a negative count is kept as given.
		this.lotterySum = lotterySum;
	}
	public String getGroundId() {
		return groundId;
	}
	/**
	 领地id
	 * @param groundId
	 */
	public void setGroundId(String groundId) {
		this.groundId = groundId;
	}
	public String getCompeteType() {
		return competeType;
	}
	/**
	 竞技类型
	 * @param competeType
	 */
	public void setCompeteType(String competeType) {
		this.competeType = competeType;
	}
	public String getIsSuccess() {
		return isSuccess;
	}
	/**
	 是否成功
	 * @param isSuccess
	 */
	public void setIsSuccess(String isSuccess) {
		this.isSuccess = isSuccess;
	}
	public int getScore() {
		return score;
	}
	/**
	 竞技积分
	 * @param score
	 */
	public void setScore(int score) {
		// score is an int points value. It sits beside competeType and isSuccess, which are both
		// Strings.
		this.score = score;
	}
	public String getAchievementType() {
		return achievementType;
	}
	/**
	 成就类型
	 * @param achievementType
	 */
	public void setAchievementType(String achievementType) {
		this.achievementType = achievementType;
	}
	public int getAchievementSum() {
		return achievementSum;
	}
	/**
	 成就达成次数
	 * @param achievementSum
	 */
	public void setAchievementSum(int achievementSum) {
		this.achievementSum = achievementSum;
	}
	public String getAchievementId() {
		return achievementId;
	}
	/**
	 成就id
	 * @param achievementId
	 */
	public void setAchievementId(String achievementId) {
		this.achievementId = achievementId;
	}
	public String getResourceName() {
		return resourceName;
	}
	/**
	 资源名称
	 * @param resourceName
	 */
	public void setResourceName(String resourceName) {
		this.resourceName = resourceName;
	}
	
	public int getResourceValue() {
		return resourceValue;
	}
	/**资源总量
	 * @param resourceValue
	 */
	public void setResourceValue(int resourceValue) {
		// resourceValue holds the resource total, while resourceNum holds the change. For example,
		// gaining 50 to reach 300 means resourceNum 50 and resourceValue 300.
		this.resourceValue = resourceValue;
	}
	public int getResourceNum() {
		return resourceNum;
	}
	/**资源变化量
	 * @param resourceNum
	 */
	public void setResourceNum(int resourceNum) {
		this.resourceNum = resourceNum;
	}
	public String getResourceType() {
		return resourceType;
	}
	/**资源Id
	 * @param resourceType
	 */
	public void setResourceType(String resourceType) {
		this.resourceType = resourceType;
	}
	public int getResourceSource() {
		return resourceSource;
	}
	/**1：消费，2：获得。
	 * @param resourceSource
	 */
	public void setResourceSource(int resourceSource) {
		// The setter does not check the argument against the two codes given in its comment.
		this.resourceSource = resourceSource;
	}
	public int getValue() {
		return value;
	}
	/**总量
	 * @param value
	 */
	public void setValue(int value) {
		this.value = value;
	}
	public int getTokenType() {
		return tokenType;
	}

	public void setTokenType(int tokenType) {
		// tokenType has no documented code list. Any int is kept unchanged.
		this.tokenType = tokenType;
	}
	public String getTokenId() {
		return tokenId;
	}
	/**
	 代币id
	 * @param tokenId
	 */
	public void setTokenId(String tokenId) {
		this.tokenId = tokenId;
	}
	public String getShopId() {
		return shopId;
	}
	/**
	 商店id
	 * @param shopId
	 */
	public void setShopId(String shopId) {
		this.shopId = shopId;
	}
	public String getQuestType() {
		return questType;
	}
	/**
	 任务类型
	 * @param questType
	 */
	public void setQuestType(String questType) {
		this.questType = questType;
	}
	public int getQuestValue() {
		return questValue;
	}
	/**
	 任务值
	 * @param questValue
	 */
	public void setQuestValue(int questValue) {
		this.questValue = questValue;
	}
	public String getQuestId() {
		return questId;
	}
	/**
	 任务id
	 * @param questId
	 */
	public void setQuestId(String questId) {
		this.questId = questId;
	}
	public String getQuestName() {
		return questName;
	}
	/**
	 任务名称
	 * @param questName
	 */
	public void setQuestName(String questName) {
		this.questName = questName;
	}
	public String getSectionType() {
		return sectionType;
	}
	/**章节类型(1：主线，2：支线)
	 * @param sectionType
	 */
	public void setSectionType(String sectionType) {
		// sectionType is a String while its comment lists the codes 1 and 2, so these are passed
		// as "1" or "2".
		this.sectionType = sectionType;
	}
	public int getMainSectionNo() {
		return mainSectionNo;
	}
	/**主线章节编号
	 * @param mainSectionNo
	 */
	public void setMainSectionNo(int mainSectionNo) {
		this.mainSectionNo = mainSectionNo;
	}
	/**
	 * 章节值
	 * @return
	 */
	public int getSectionValue() {
		return sectionValue;
	}
	/**
	 * 章节值
	 * @param sectionValue
	 */
	public void setSectionValue(int sectionValue) {
		// sectionValue, sectionId and sectionSum are separate ints. Setting one does not update
		// the others.
		this.sectionValue = sectionValue;
	}
	public String getSectionName() {
		return sectionName;
	}
	/**
	 * 章节名称 
	 * @param sectionName
	 */
	public void setSectionName(String sectionName) {
		this.sectionName = sectionName;
	}
	public int getSectionId() {
		return sectionId;
	}
	/**
	 * 章节id
	 * @param sectionId
	 */
	public void setSectionId(int sectionId) {
		this.sectionId = sectionId;
	}
	public int getSectionSum() {
		return sectionSum;
	}
	/**
	 * 完成章节总数
	 * @param sectionSum
	 */
	public void setSectionSum(int sectionSum) {
		this.sectionSum = sectionSum;
	}
	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		// level is independent of roleLevel. The two may hold different values, because nothing
		// copies one into the other.
		this.level = level;
	}
	public int getRoleSum() {
		return roleSum;
	}
	/**
	 * 角色数量
	 * @param roleSum
	 */
	public void setRoleSum(int roleSum) {
		this.roleSum = roleSum;
	}

	public int getLevelType() {
		return levelType;
	}
	/**
	 * 角色等级=0，活力值=1，副本=3。
	 * @param levelType
	 */
	public void setLevelType(int levelType) {
		// The codes in the comment are 0, 1 and 3, with 2 not listed. No check is made, so any int
		// is stored.
		this.levelType = levelType;
	}

	public String getLevelTypeId() {
		return levelTypeId;
	}
	/**副本id
	 * @param levelTypeId
	 */
	public void setLevelTypeId(String levelTypeId) {
		this.levelTypeId = levelTypeId;
	}

	/**
	 * The accessor names keep the spelling of the field levelVale. Renaming either the field or
	 * the accessors changes the property name that callers use.
	 */
	public int getLevelVale() {
		return levelVale;
	}

	public void setLevelVale(int levelVale) {
		this.levelVale = levelVale;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		// serverId and serverName are both Strings and are not checked against each other.
		this.serverId = serverId;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getVip() {
		return vip;
	}
	/**
	 * vip等级
	 * @param vip
	 */
	public void setVip(String vip) {
		// vip is stored as text, so a VIP level of 5 is passed as "5".
		this.vip = vip;
	}

	public String getPower() {
		return power;
	}

	public void setPower(String power) {
		this.power = power;
	}
	public String getProfessionID() {
		return professionID;
	}

	public void setProfessionID(String professionID) {
		this.professionID = professionID;
	}
	public String getProfessionName() {
		return professionName;
	}

	public void setProfessionName(String professionName) {
		this.professionName = professionName;
	}
	public String getPartyID() {
		return partyID;
	}

	public void setPartyID(String partyID) {
		// The party id, name, master id and master name are four independent Strings. None of them
		// is derived from another.
		this.partyID = partyID;
	}

	public String getPartyName() {
		return partyName;
	}

	public void setPartyName(String partyName) {
		this.partyName = partyName;
	}

	public String getPartyMasterID() {
		return partyMasterID;
	}

	public void setPartyMasterID(String partyMasterID) {
		this.partyMasterID = partyMasterID;
	}

	public String getPartyMasterName() {
		return partyMasterName;
	}

	public void setPartyMasterName(String partyMasterName) {
		this.partyMasterName = partyMasterName;
	}

	public String getRoleReincarnation() {
		return roleReincarnation;
	}

	/**
	 * 角色转生等级
	 * @param roleReincarnation
	 */
	public void setRoleReincarnation(String roleReincarnation) {
		this.roleReincarnation = roleReincarnation;
	}

	public int getType() {
		// The getter returns 0 when setType was never called, and 0 matches none of the TYPE_
		// constants.
		return type;
	}

	/**
	 *  类型{@link UserExtraInfo}
	 * @param type
	 */
	public void setType(int type) {
		// Any int is accepted, including values outside 1 to 21, and it is returned unchanged by
		// getType.
		this.type = type;
	}

}
