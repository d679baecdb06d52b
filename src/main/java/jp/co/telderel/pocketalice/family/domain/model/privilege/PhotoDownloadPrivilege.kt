package jp.co.telderel.pocketalice.family.domain.model.privilege

/**
 * 現在持っている利用可能な特典
 */
data class PhotoDownloadPrivilege(val standByPictureDownloadPrivilege: PrivilegeCollection<StandByPictureDownloadDatePrivilege>,
                                  val firstTimeMemberShipPrivilege: FirstTimeMemberShipPrivilege)
